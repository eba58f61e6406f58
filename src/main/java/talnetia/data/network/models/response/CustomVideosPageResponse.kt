package talnetia.data.network.models.response

import base.BaseDataModel
import talnetia.data.network.models.search.Pageable
import talnetia.data.network.models.search.SortResponse
import com.google.gson.annotations.SerializedName as JsonKey
/**
 * One page of a paged listing; the JSON key content maps to videos. Every field is nullable with a
 * null default, so callers must handle an absent list or missing page flags.
 */
data class CustomVideosPageResponse(
    @JsonKey("number") val number: Int? = null,
    @JsonKey("last") val last: Boolean? = null,
    @JsonKey("numberOfElements") val numberOfElements: Int? = null,
    @JsonKey("size") val size: Int? = null,
    @JsonKey("totalPages") val totalPages: Int? = null,
    @JsonKey("pageable") val pageable: Pageable? = null,
    @JsonKey("sort") val sort: SortResponse? = null,
    @JsonKey("content") val videos: List<CustomVideoResponse>? = null,
    @JsonKey("first") val first: Boolean? = null,
    @JsonKey("totalElements") val totalElements: Int? = null
) : BaseDataModel()
