package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Both fields are required and have no defaults.
 */
data class DoodleResponse(
    @JsonKey("doodleUrl") val doodleUrl: String,
    @JsonKey("id") val id: Int
) : BaseDataModel()
