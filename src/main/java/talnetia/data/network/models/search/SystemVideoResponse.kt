package talnetia.data.network.models.search

import cb.c_2
import talnetia.data.network.models.response.AuthorResponse
import talnetia.data.network.models.response.CategoryResponse
import re.BaseDataModel

/**
 * Keys "views", "likes" and "like" map to differently named properties; renaming a property keeps
 * the key, but editing the annotation string changes which key is read.
 */
data class SystemVideoResponse(
    @field:c_2("previewImagePath")
    val previewImagePath: String? = null,

    @field:c_2("author")
    val author: AuthorResponse? = null,

    @field:c_2("videoPath")
    val videoPath: String? = null,

    @field:c_2("name")
    val name: String? = null,

    @field:c_2("categories")
    val categories: List<CategoryResponse>? = null,

    @field:c_2("id")
    val id: Int? = null,

    @field:c_2("uuid")
    val uuid: String? = null,

    @field:c_2("views")
    val viewsCount: Int? = null,

    @field:c_2("likes")
    val likesCount: Int? = null,

    @field:c_2("like")
    val isLiked: Boolean? = null
) : BaseDataModel()
