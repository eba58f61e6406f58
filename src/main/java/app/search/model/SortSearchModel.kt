/*
 * Two nullable flags telling whether search results were sorted.
 */
package app.search.model

data class SortSearchModel(
    val unsorted: Boolean? = null,
    val sorted: Boolean? = null
)
