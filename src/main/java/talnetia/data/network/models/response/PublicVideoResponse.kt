package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Unlike CustomVideoResponse, every field is required and non-null; views maps to viewsCount,
 * likes to likesCount.
 */
data class PublicVideoResponse(
    @JsonKey("id") val id: Int,
    @JsonKey("uuid") val uuid: String,
    @JsonKey("name") val name: String,
    @JsonKey("previewImagePath") val previewImageUrl: String,
    @JsonKey("author") val author: AuthorResponse,
    @JsonKey("videoPath") val videoPath: String,
    @JsonKey("views") val viewsCount: Int,
    @JsonKey("likes") val likesCount: Int,
    @JsonKey("isLiked") val isLiked: Boolean,
    @JsonKey("isReportSended") val isReportSended: Boolean
)
