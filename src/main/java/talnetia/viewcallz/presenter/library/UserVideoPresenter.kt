/*
 * Presents the user's own videos. getVideoQuery takes the list from the interactor's getMyVideos
 * stream. Selecting a card deletes that video, switching the view to fullscreen on success and
 * logging and reporting the error on failure.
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
class UserVideoPresenter(private val interactor: VideoListInteractor) : BaseVideoPresenter() {

    private fun onDeleteSuccess() {
        viewState.showFullscreen()
    }

    private fun onDeleteError(it: Throwable) {
        Timber.e(it)
        // The error's message becomes the title when present; otherwise the generic unknown-error
        // string resource is shown.
        it.message?.let(viewState::displayTitle) ?: viewState.displayMessageRes(R.string.unknown_error)
    }

    override fun onVideoSelected(item: VideoCard) {
        val disposable = interactor.deleteVideo(item)
            .subscribe({ onDeleteSuccess() }, { onDeleteError(it) })
        addDisposable(disposable)
    }

    override fun getVideoQuery(): Flowable<List<VideoCard>> {
        return interactor.getMyVideos()
    }
}
