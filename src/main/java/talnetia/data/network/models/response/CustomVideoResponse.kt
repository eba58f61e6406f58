/*
 * Describes one video record read from JSON by Gson, where each @SerializedName key, not the
 * Kotlin property name, picks the JSON field that fills a property.
 */
package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
/**
 * Only name has no default; the JSON key previewImagePath fills previewImageUrl.
 */
data class CustomVideoResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String,
    @SerializedName("previewImagePath") val previewImageUrl: String? = null,
    @SerializedName("author") val author: AuthorResponse? = null,
    @SerializedName("videoPath") val videoPath: String? = null,
    @SerializedName("views") val views: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("uuid") val uuid: String? = null
) : BaseDataModel()
