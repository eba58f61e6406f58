/*
 * Manages the user's uploaded videos. On first attach it subscribes to two interactor streams: a
 * boolean stream that drives the page spinner, and an uploaded-list stream passed to
 * showVideoList. reloadVideos clears the view and fetches a page that either adds cards or falls
 * back to the empty state; refresh and a successful delete both call it. Deletion goes through a
 * confirmation: onVideoClicked asks, and deleteUploadedVideo dismisses the dialog and then
 * deletes.
 */
package talnetia.viewcallz.presenter.library

import app.view.categoryvideos.CategoryVideosView
import app.content.VideoListInteractor
import moxy.InjectViewState
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.presenter.BasePresenter
import timber.log.Timber

@InjectViewState
class UploadedUserVideosPresenter(private val interactor: VideoListInteractor) : BasePresenter<CategoryVideosView>() {

    private fun onUploadedVideosLoaded(it: List<VideoCard>) {
        viewState.showVideoList(it)
    }

    private fun logError(it: Throwable) {
        Timber.e(it)
    }

    private fun onPageLoaded(it: List<VideoCard>) {
        // An empty page shows the list and then clears it to the empty state.
        if (it.isEmpty()) {
            viewState.showList()
            viewState.clearToEmptyState()
        } else {
            viewState.showList()
            viewState.addVideos(it)
            viewState.displayRetry()
            (it[0] as VideoCustomContentModel).author?.blocked?.run {
                // This is reached only when the first card's author and its blocked value are both
                // non-null; later cards are not checked.
                viewState.showAuthorBlocked(this)
            }
        }
    }

    /**
     * A failed page load is handled like an empty one: it is logged, then the list is shown in its
     * empty state.
     */
    private fun onPageError(it: Throwable) {
        Timber.e(it)
        viewState.showList()
        viewState.clearToEmptyState()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadFirstPage()
        loadUploadedVideos()
    }

    /**
     * After a successful delete the list is fetched again from scratch before the deleted notice
     * is shown.
     */
    private fun onVideoDeleted() {
        viewState.addVideos(emptyList())
        reloadVideos()
        viewState.showVideoDeleted()
    }

    private fun onVideoDeleteError(it: Throwable) {
        Timber.e(it)
        // On a failed delete only the progress indicator is hidden; no reload is started.
        viewState.concealProgress()
    }

    private fun loadFirstPage() {
        val disposable = interactor.observeHasUploadedVideos()
            .subscribe({ onLoadingStateChanged(it) }, { logLoadingError(it) })
        addDisposable(disposable)
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        if (isLoading) {
            viewState.showPageLoading(true)
        } else {
            viewState.showPageLoading(false)
        }
    }

    private fun logLoadingError(it: Throwable) {
        Timber.e(it)
    }

    fun deleteUploadedVideo(item: VideoCard) {
        viewState.dismissDeleteConfirmation()
        val disposable = interactor.deleteCustomVideo(item)
            .subscribe({ onVideoDeleted() }, { onVideoDeleteError(it) })
        addDisposable(disposable)
    }


    private fun loadUploadedVideos() {
        val disposable = interactor.observeUploadedVideos()
            .subscribe({ onUploadedVideosLoaded(it) }, { logError(it) })
        addDisposable(disposable)
    }

    /**
     * Clears the cards and hides the empty state before fetching; the page result goes to
     * onPageLoaded and a failure goes to onPageError.
     */
    fun reloadVideos() {
        viewState.addVideos(emptyList())
        viewState.hideEmptyState()
        val disposable = interactor.loadUploadedVideos()
            .subscribe({ onPageLoaded(it) }, { onPageError(it) })
        addDisposable(disposable)
    }

    /**
     * Retry here does not reload anything; it closes the confirmation and reports the delete as
     * cancelled.
     */
    fun onRetryClicked() {
        viewState.dismissDeleteConfirmation()
        viewState.showDeletingCancelled()
    }

    fun onVideoCardSelected(videoCard: VideoCard) {
        viewState.showVideoDetails(videoCard)
    }

    fun onVideoClicked(item: VideoCard) {
        viewState.showDeleteConfirmation(item)
    }

    /**
     * Only stores the position in the interactor; no load is started from here.
     */
    fun onVideoPositionChanged(position: Int) {
        interactor.setPage(position)
    }

    fun onRefresh() {
        viewState.addVideos(emptyList())
        reloadVideos()
    }
}
