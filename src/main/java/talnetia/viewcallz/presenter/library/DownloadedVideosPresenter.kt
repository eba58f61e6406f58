/*
 * Presents the downloaded-videos list. getVideoQuery takes the list from the interactor's
 * downloaded-videos stream. Selecting a card deletes that video. A successful delete switches the
 * view to fullscreen, and a failed one is logged and reported.
 */
package talnetia.viewcallz.presenter.library

import io.reactivex.Flowable
import app.content.VideoListInteractor
import moxy.InjectViewState
import talnetia.viewcallz.R
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.BaseVideoPresenter
import timber.log.Timber

@InjectViewState
class DownloadedVideosPresenter(private val interactor: VideoListInteractor) : BaseVideoPresenter() {

    private fun onDeleteSuccess() {
        viewState.showFullscreen()
    }

    private fun onDeleteError(it: Throwable) {
        Timber.e(it)
        // The throwable's message is shown as the title when it has one; a null message falls back
        // to the generic unknown-error string resource.
        it.message?.let(viewState::displayTitle) ?: viewState.displayMessageRes(R.string.unknown_error)
    }

    override fun getVideoQuery(): Flowable<List<VideoCard>> {
        return interactor.getDownloadedVideos()
    }

    override fun onVideoSelected(item: VideoCard) {
        val disposable = interactor.deleteVideo(item)
            .subscribe({ onDeleteSuccess() }, { onDeleteError(it) })
        // The delete subscription is registered with the base presenter so it is tracked with the
        // presenter's other subscriptions.
        addDisposable(disposable)

    }
}
