/*
 * Runs the global search screen's logic. It checks connectivity whenever a view attaches and
 * whenever asked, and runs each search as two gateway queries at once, merged into one
 * SearchResults. It then sends a loading, results, no-results or error state to viewState. Loading
 * is switched on when the combined query is subscribed and off when it ends in any way, including
 * disposal. Each subscription is registered through addDisposable from BasePresenter.
 */
package talnetia.viewcallz.presenter.search

import io.reactivex.Single
import app.calls.NetworkChecker
import moxy.InjectViewState
import talnetia.viewcallz.R
import talnetia.viewcallz.model.SearchResults
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.BasePresenter
import search.SearchGateway
import app.mvp.view.GlobalSearchResultContainerView
@InjectViewState
class GlobalSearchResultContainerPresenter(private val searchInteractor: SearchGateway,
                                           private val networkManager: NetworkChecker
) : BasePresenter<GlobalSearchResultContainerView>() {

    /**
     * Every attach checks connectivity again, so a view that returns after the network changed
     * gets the current flag.
     */
    override fun attachView(view: GlobalSearchResultContainerView) {
        super.attachView(view)
        viewState.showNoInternet(!networkManager.hasNetworkConnection())
    }

    fun search(searchText: String?) {
        // Null and "" both skip the queries, so no loading state is shown, only the error
        // resource.
        if (!searchText.isNullOrEmpty()) {
            // Both queries are combined by Single.zip and their results passed as one array to
            // mergeResults, in the order of this list.
            addDisposable(Single.zip(listOf(searchInteractor.searchVideos(searchText!!),
                    searchInteractor.searchVideosAll(searchText)), { mergeResults(it!!) })
                    .doOnSubscribe { showLoading(it) }
                    .doFinally { hideLoading() }
                    .subscribe({ showResults(it!!) }) {
                        // Any failure in either query ends in showError; the loading flag is
                        // cleared by the doFinally callback.
                        showError(it!!) })
        } else {
            // The error is shown as a string resource id and not as text.
            viewState.displayErrorCode(R.string.search_empty_search_text_error)
        }
    }

    fun updateConnectionState() {
        viewState.showNoInternet(!networkManager.hasNetworkConnection())
    }

    fun openVideoCard(videoCard: VideoCard) {
        viewState.openVideo(videoCard)
    }

    /**
     * The query comes from the first result, and the lists are joined first then second: 3 hits
     * from searchVideos and 2 from searchVideosAll give 5 items, with the first three in front.
     * Duplicates are kept, and each element must be a SearchResults or the cast fails.
     */
    private fun mergeResults(newResult: Array<Any>): SearchResults {
        val firstResult: SearchResults = newResult[0] as SearchResults
        val secondResult: SearchResults = newResult[1] as SearchResults
        return SearchResults(
                firstResult.query,
                firstResult.results + secondResult.results)
    }


    private fun showLoading(it: Any) {
        viewState.showLoading(true)
    }

    private fun hideLoading() {
        viewState.showLoading(false)
    }

    /**
     * An empty merged list shows the no-results state instead of an empty list.
     */
    private fun showResults(result: SearchResults) {
        if (result.results.isNotEmpty()) {
            viewState.showResults(result.results)
        } else {
            viewState.showNoResults()
        }
    }

    /**
     * The error's localized message is put into the title, not shown as an error code.
     */
    private fun showError(error: Throwable) {
        viewState.displayTitle(error.localizedMessage)
    }

}
