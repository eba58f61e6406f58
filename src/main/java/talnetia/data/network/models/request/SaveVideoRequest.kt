package talnetia.data.network.models.request

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Request body carrying only the video name, sent under the key "name".
 */
data class SaveVideoRequest(
    @JsonKey("name") val name: String
)
