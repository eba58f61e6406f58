/*
 * Runs a video search for each query that arrives on SearchResultEvent after the view attaches,
 * and reports the outcome to VideoSearchView. The preview is hidden while a search is subscribed
 * and shown again when the search ends with either success or error. An empty result list shows
 * the query text instead of results.
 */
package talnetia.viewcallz.presenter

import app.mvp.view.VideoSearchView
import app.events.SearchResultEvent
import logging.Logger
import moxy.InjectViewState
import talnetia.viewcallz.model.SearchResults
import talnetia.viewcallz.model.VideoCard
import search.SearchGateway

@InjectViewState
class SearchResultsPresenter(
        private val searchInteractor: SearchGateway,
        private val searchResultEvent: SearchResultEvent
) : BasePresenter<VideoSearchView>() {

    override fun attachView(view: VideoSearchView) {
        super.attachView(view)
        subscribeToSearchEvents()
    }

    //region Search events
    private fun subscribeToSearchEvents() {
        val disposable = searchResultEvent.getEvents()
                .subscribe(::onSearchEvent, ::logError)
        addDisposable(disposable)
    }

    private fun onSearchEvent(query: String) {
        performSearch(query)
    }

    private fun logError(error: Throwable) {
        Logger.error(error)
    }
    //endregion

    //region Search
    private fun performSearch(query: String) {
        // Each query starts its own subscription; a search still in flight is not cancelled when a
        // new query arrives.
        val disposable = searchInteractor.searchVideosAll(query)
                .doOnSubscribe { onSearchStarted() }
                .doOnEvent { _, _ -> onSearchFinished() }
                .subscribe({ onSearchResults(query, it) }, ::onSearchError)
        addDisposable(disposable)
    }

    private fun onSearchStarted() {
        viewState.hidePreview()
    }

    private fun onSearchFinished() {
        viewState.showPreview()
    }

    private fun onSearchResults(query: String, searchResults: SearchResults) {
        if (searchResults.results.isEmpty()) {
            viewState.showQuery(query)
        } else {
            viewState.showResults(searchResults.results)
        }
    }

    private fun onSearchError(error: Throwable) {
        // localizedMessage can be null, and in that case null is passed to displayTitle.
        viewState.displayTitle(error.localizedMessage)
    }
    //endregion

    fun onVideoClicked(videoCard: VideoCard) {
        viewState.showVideoCard(videoCard)
    }
}
