/*
 * Holds the paging counters that the loader reads and updates.
 */
package app.category

class ScrollingState {
    var totalItems = 0
    var totalPages = 0
    var currentPage = 0
    var pageSize = 18

    fun isLastPage(): Boolean {
        // With the initial zero pages this returns true, so no next page loads until page info is
        // applied.
        return totalPages - 1 <= currentPage
    }
}
