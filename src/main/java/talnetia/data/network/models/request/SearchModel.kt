/*
 * Request body wrapping a search string, sent as the JSON field value.
 */
package talnetia.data.network.models.request

import com.google.gson.annotations.SerializedName
data class SearchModel(
    @SerializedName("value") val value: String
)
