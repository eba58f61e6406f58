package talnetia.data.network.models.response

import base.BaseDataModel
import cb.c_2
import talnetia.data.network.models.search.Pageable
import talnetia.data.network.models.search.SortResponse

/**
 * @class [VideoListResponse][talnetia.data.network.models.response.VideoListResponse] este modelul unei pagini de videoclipuri returnate de backend.
 * */
data class VideoListResponse(

    @c_2("number")
    val number: Int? = null,

    @c_2("last")
    val last: Boolean? = null,

    @c_2("numberOfElements")
    val numberOfElements: Int? = null,

    @c_2("size")
    val size: Int? = null,

    @c_2("totalPages")
    val totalPages: Int? = null,

    @c_2("pageable")
    val pageable: Pageable? = null,

    @c_2("sort")
    val sort: SortResponse? = null,

    @c_2("content")
    val content: List<talnetia.data.network.models.search.SystemVideoResponse>? = null,

    @c_2("first")
    val first: Boolean? = null,

    @c_2("totalElements")
    val totalElements: Int? = null

) : BaseDataModel()
