/*
 * Holds one page of video results from a paged JSON response, with the items under the content key
 * and paging metadata (page number, size, totals, first and last flags, pageable, sort) beside
 * them.
 */
package talnetia.data.network.models.response

import base.BaseDataModel
import talnetia.data.network.models.search.Pageable
import talnetia.data.network.models.search.SortResponse
import com.google.gson.annotations.SerializedName
/**
 * Every property is nullable, so callers must handle an absent content key; the JSON content array
 * fills videos.
 */
data class CustomVideosPageResponse(
    @SerializedName("number") val number: Int? = null,
    @SerializedName("last") val last: Boolean? = null,
    @SerializedName("numberOfElements") val numberOfElements: Int? = null,
    @SerializedName("size") val size: Int? = null,
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("pageable") val pageable: Pageable? = null,
    @SerializedName("sort") val sort: SortResponse? = null,
    @SerializedName("content") val videos: List<CustomVideoResponse>? = null,
    @SerializedName("first") val first: Boolean? = null,
    @SerializedName("totalElements") val totalElements: Int? = null
) : BaseDataModel()
