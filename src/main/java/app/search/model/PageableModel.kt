/*
 * Paging details returned with search results; every field is nullable and defaults to null.
 */
package app.search.model

import talnetia.data.network.models.search.SortResponse

data class PageableModel(
    val paged: Boolean? = null,
    val pageNumber: Int? = null,
    val offset: Int? = null,
    val pageSize: Int? = null,
    val unpaged: Boolean? = null,
    val sort: SortResponse? = null
)
