package talnetia.data.network.models.search

import cb.c_2

/**
 * Every field defaults to null, so a key absent from the payload leaves null rather than a zero or
 * false value.
 */
data class Pageable(
    @field:c_2("paged")
    val paged: Boolean? = null,

    @field:c_2("pageNumber")
    val pageNumber: Int? = null,

    @field:c_2("offset")
    val offset: Int? = null,

    @field:c_2("pageSize")
    val pageSize: Int? = null,

    @field:c_2("unpaged")
    val unpaged: Boolean? = null,

    @field:c_2("sort")
    val sort: SortResponse? = null
)
