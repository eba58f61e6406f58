/*
 * Describes one video returned by search, as Gson maps it from JSON: media paths, name, ids,
 * author, categories, and view, like and liked-state values, all nullable.
 */
package talnetia.data.network.models.search

import com.google.gson.annotations.SerializedName
import talnetia.data.network.models.response.AuthorResponse
import talnetia.data.network.models.response.CategoryResponse
import base.BaseDataModel

/**
 * The properties viewsCount, likesCount and isLiked read the JSON keys views, likes and like
 * through their SerializedName annotations.
 */
data class SystemVideoResponse(
    @field:SerializedName("previewImagePath")
    val previewImagePath: String? = null,

    @field:SerializedName("author")
    val author: AuthorResponse? = null,

    @field:SerializedName("videoPath")
    val videoPath: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("categories")
    val categories: List<CategoryResponse>? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("uuid")
    val uuid: String? = null,

    @field:SerializedName("views")
    val viewsCount: Int? = null,

    @field:SerializedName("likes")
    val likesCount: Int? = null,

    @field:SerializedName("like")
    val isLiked: Boolean? = null
) : BaseDataModel()
