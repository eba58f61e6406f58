package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Only name is required; every other field defaults to null, so a payload missing any of them
 * still maps. Property names differ from JSON keys for previewImagePath.
 */
data class CustomVideoResponse(
    @JsonKey("id") val id: Int? = null,
    @JsonKey("name") val name: String,
    @JsonKey("previewImagePath") val previewImageUrl: String? = null,
    @JsonKey("author") val author: AuthorResponse? = null,
    @JsonKey("videoPath") val videoPath: String? = null,
    @JsonKey("views") val views: Int? = null,
    @JsonKey("status") val status: String? = null,
    @JsonKey("uuid") val uuid: String? = null
) : BaseDataModel()
