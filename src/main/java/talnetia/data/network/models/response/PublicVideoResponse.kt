/*
 * Maps one public video's JSON to non-null properties, including like and report state; unlike
 * CustomVideoResponse it does not extend BaseDataModel.
 */
package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName
/**
 * The JSON keys views and likes fill viewsCount and likesCount.
 */
data class PublicVideoResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("name") val name: String,
    @SerializedName("previewImagePath") val previewImageUrl: String,
    @SerializedName("author") val author: AuthorResponse,
    @SerializedName("videoPath") val videoPath: String,
    @SerializedName("views") val viewsCount: Int,
    @SerializedName("likes") val likesCount: Int,
    @SerializedName("isLiked") val isLiked: Boolean,
    @SerializedName("isReportSended") val isReportSended: Boolean
)
