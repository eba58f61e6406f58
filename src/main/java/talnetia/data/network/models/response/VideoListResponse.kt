package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
import talnetia.data.network.models.search.Pageable
import talnetia.data.network.models.search.SortResponse

/**
 * @class [VideoListResponse][talnetia.data.network.models.response.VideoListResponse] este modelul unei pagini de videoclipuri returnate de backend.
 * */
data class VideoListResponse(

    @SerializedName("number")
    val number: Int? = null,

    @SerializedName("last")
    val last: Boolean? = null,

    @SerializedName("numberOfElements")
    val numberOfElements: Int? = null,

    @SerializedName("size")
    val size: Int? = null,

    @SerializedName("totalPages")
    val totalPages: Int? = null,

    @SerializedName("pageable")
    val pageable: Pageable? = null,

    @SerializedName("sort")
    val sort: SortResponse? = null,

    @SerializedName("content")
    val content: List<talnetia.data.network.models.search.SystemVideoResponse>? = null,

    @SerializedName("first")
    val first: Boolean? = null,

    @SerializedName("totalElements")
    val totalElements: Int? = null

) : BaseDataModel()
