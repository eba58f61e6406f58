/*
 * Drives a SearchResultsView that searches videos, shows the signed-in user's profile and passes
 * menu and picker actions to the view. Each non-empty query cancels the previous search and zips
 * the system and custom video searches into one result on the io scheduler. onSearchResults turns
 * that result into an error state, a no-results message or at most 16 results. The profile reloads
 * on every view attach while the sign-in manager reports a signed-in user.
 */
package talnetia.viewcallz.presenter

import profile.ProfileInteractor
import android.net.Uri
import app.domain.video.VideoRepository
import app.filesize.UploadGate
import app.mvp.view.SearchResultsView
import app.signin.GoogleSignInManager
import app.events.SearchResultEvent
import logging.Logger
import moxy.InjectViewState
import profile.Profile
import talnetia.viewcallz.R
import talnetia.viewcallz.model.StringSearchResult
import talnetia.viewcallz.model.StringSearchResults
import talnetia.viewcallz.model.UserProfile
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
@InjectViewState
class HomePresenter(
        private val interactor: VideoRepository,
        private val profileInteractor: ProfileInteractor,
        private val mainInteractor: UploadGate,
        private val searchResultEvent: SearchResultEvent,
        private val googleAuthManager: GoogleSignInManager
) : BasePresenter<SearchResultsView>() {

    /**
     * Holds only the latest search, so the next query can cancel it. The same handle is also
     * passed to addDisposable.
     */
    private var searchDisposable: Disposable? = null

    fun onImageSelected(uri: Uri) {
        showImage(uri, true)
    }

    private fun showImage(uri: Uri, fromCache: Boolean) {
        viewState.showSearchThumbnail(uri, fromCache)
    }

    override fun attachView(view: SearchResultsView) {
        // Runs on every attach, not only the first, so the profile refreshes each time a view
        // returns.
        super.attachView(view)
        loadProfile()
    }

    private fun loadProfile() {
        if (googleAuthManager.isSignedIn()) {
            // A placeholder with no image and an empty name is shown until the profile arrives.
            viewState.showSearchSuggestion(null, "")
            val subscription = profileInteractor.getProfile().subscribe(::onProfileLoaded) { error -> Logger.logError(error) }
            addDisposable(subscription)
        } else {
            viewState.hideSearchFilters()
        }
    }

    private fun onProfileLoaded(profile: Profile) {
        // Profiles of any other type are ignored, which leaves the placeholder in place.
        if (profile is UserProfile) {
            viewState.showSearchSuggestion(profile.imageLink, profile.name)
        }
    }

    private fun search(newQuery: String) {
        // A new list is made for each search and filled inside the zip function, system results
        // first. For example, 3 system results and 2 custom results give 5 in that order.
        val list = ArrayList<StringSearchResult>()
        searchDisposable?.dispose()
        val searchError = Observable
                .zip(interactor.searchSystemVideos(newQuery),
                        interactor.searchCustomVideos(newQuery))
                { systemSearchResults: StringSearchResults, customSearchResults: StringSearchResults ->
                    list.addAll(systemSearchResults.results)
                    list.addAll(customSearchResults.results)
                    StringSearchResults(newQuery, list)
                }
                .subscribeOn(Schedulers.io())
                .subscribe(::onSearchResults, ::onSearchError)
        addDisposable(searchError)
        searchDisposable = searchError
    }

    private fun onSearchResults(results: StringSearchResults) {
        // The network error is checked first and only hides progress. Other errors show the
        // unknown error message.
        if (results.isNetworkError()) {
            viewState.concealProgress()
        } else if (results.isAnyError()) {
            viewState.displayMessageRes(R.string.unknown_error)
        } else {
            viewState.hideSearchError()
            val list = results.results.toList()
            // An empty result shows the no-results message.
            if (list.isEmpty()) {
                viewState.displayMessageRes(R.string.error_result_search)
                viewState.hideSearchError()
            } else {
                var list2 = list
                // At most 16 suggestions are shown: with more, the first 16 are kept.
                if (list.size > 16) {
                    list2 = list.subList(0, 16)
                }
                viewState.showSearchResults(list2)
            }
        }
    }

    private fun onSearchError(error: Throwable) {
        Logger.logError(error)
        // An error with no localized message is shown as empty text.
        val localizedMessage: String = error.getLocalizedMessage() ?: ""
        viewState.displayTitle(localizedMessage)
    }

    fun onAddClick() {
        viewState.showSearchFilters()
    }

    fun onMenuClick() {
        viewState.clearSearchHistory()
    }

    fun onQueryChanged(newQuery: String) {
        viewState.hideSearchError()
        // An empty query hides the error but starts no search and does not cancel a running one.
        if (newQuery.isNotEmpty()) {
            search(newQuery)
        }
    }

    fun onSearchSubmitted(searchText: String) {
        // The text is emitted to the shared event before the view's query is set.
        searchResultEvent.emit(searchText)
        viewState.setSearchQuery(searchText)
    }

    fun updateHomeState() {
        if (mainInteractor.isUploadAllowed()) {
            viewState.showSearchHistory()
        } else {
            viewState.showSearchError()
        }
    }

    fun onPermissionRequest() {
        viewState.showSearchLoading()
    }

    fun noop() {
    }

    fun onSettingsClick() {
        viewState.hideSearchEmpty()
    }

    fun onHelpClick() {
        viewState.hideSearchLoading()
    }

    fun onRefreshClick() {
        viewState.showSearchEmpty()
    }

    fun onSyncClick() {
        // The upload gate is refreshed before the view updates.
        mainInteractor.refresh()
        viewState.showSearchEmpty()
        viewState.showSearchHistory()
    }

    fun onImagePicked(uri: Uri) {
        showImage(uri, false)
    }

    fun showLoading() {
        viewState.clearSearchResults()
    }

    fun onScrollEnd() {
        // Results are cleared through showLoading before the view is asked for the next page.
        showLoading()

        viewState.showSearchPage(20, true)
    }
}
