package talnetia.data.network.models.request

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Search request body; the query text is sent under the key "value".
 */
data class SearchModel(
    @JsonKey("value") val value: String
)
