/*
 * Page position and size read by Gson from a search response, with sort state nested in
 * SortResponse.
 */
package talnetia.data.network.models.search

import com.google.gson.annotations.SerializedName
/**
 * Absent JSON keys leave fields null.
 */
data class Pageable(
    @field:SerializedName("paged")
    val paged: Boolean? = null,

    @field:SerializedName("pageNumber")
    val pageNumber: Int? = null,

    @field:SerializedName("offset")
    val offset: Int? = null,

    @field:SerializedName("pageSize")
    val pageSize: Int? = null,

    @field:SerializedName("unpaged")
    val unpaged: Boolean? = null,

    @field:SerializedName("sort")
    val sort: SortResponse? = null
)
