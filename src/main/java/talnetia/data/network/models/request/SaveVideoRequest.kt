/*
 * Request body carrying only the name under which a video is saved.
 */
package talnetia.data.network.models.request

import com.google.gson.annotations.SerializedName
data class SaveVideoRequest(
    @SerializedName("name") val name: String
)
