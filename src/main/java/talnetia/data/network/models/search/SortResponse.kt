package talnetia.data.network.models.search

import cb.c_2

/**
 * Both flags are nullable and independent, so a missing key gives null, not false.
 */
data class SortResponse(
    @field:c_2("unsorted")
    val unsorted: Boolean? = null,

    @field:c_2("sorted")
    val sorted: Boolean? = null
)
