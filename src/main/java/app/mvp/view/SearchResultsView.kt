/*
 * Commands for a search results screen: loading, empty, error, history and filter states, the
 * result list, page availability, thumbnails and the query text. Each command runs once, so the
 * displayed state is not restored when the view reattaches.
 */
package app.mvp.view

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.StringSearchResult

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface SearchResultsView : MvpView {

    fun displayTitle(title: String)
    fun displayMessageRes(messageResId: Int)
    fun concealProgress()
    fun showSearchLoading()
    fun hideSearchLoading()
    fun showSearchResults(result: List<StringSearchResult>)
    fun showSearchEmpty()
    /**
     * suggestion may be null, while query is always given.
     */
    fun showSearchSuggestion(suggestion: String?, query: String)
    fun hideSearchEmpty()
    fun clearSearchResults()
    fun showSearchError()
    fun hideSearchError()
    /**
     * The errorDisplayed flag is sent together with the thumbnail Uri in one call.
     */
    fun showSearchThumbnail(uri: Uri, errorDisplayed: Boolean)
    fun showSearchPage(index: Int, availability: Boolean)
    fun showSearchHistory()
    fun clearSearchHistory()
    fun showSearchFilters()
    fun hideSearchFilters()
    /**
     * query may be null.
     */
    fun setSearchQuery(query: String?)

}
