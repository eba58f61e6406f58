package talnetia.viewcallz.presenter

import logging.Logger
import io.reactivex.Flowable
import talnetia.viewcallz.model.VideoCard
import moxy.InjectViewState
import app.mvp.view.VideoCardView

/**
 * MVP Presenter which holds common code for loading video.
 *
 * Whenever view is attached to presenter, content query is loaded.
 * Each query must implement `getVideoQuery` method which allows to
 * specify which videos should be loaded.
 *
 * Depending on the results of the query, an empty state will be either shown
 * or hidden.
 */
@InjectViewState
abstract class BaseVideoPresenter : BasePresenter<VideoCardView>(){

    /**
     * Videos are queried again each time a view attaches, not only on the first attach.
     */
    override fun attachView(view: VideoCardView) {
        super.attachView(view)
        loadVideos()
    }

    /**
     * Creates an observable which will be used to load videos.
     */
    abstract fun getVideoQuery(): Flowable<List<VideoCard>>

    /**
     * Starts querying for videos.
     */
    private fun loadVideos() {
        val disposable = getVideoQuery()
            .doOnSubscribe { showLoading() }
            .subscribe({ onVideosLoaded(it) }) { onVideosLoadError(it) }
        addDisposable(disposable)
    }

    private fun showLoading() {
        viewState.showControls()
    }

    private fun onVideosLoaded(videos: List<VideoCard>) {
        // Success and error both call showLoader first, so the loading state always ends the same
        // way.
        viewState.showLoader()
        if (videos.isNotEmpty()) {
            hideEmptyState()
            viewState.addPlaylist(videos)
        } else {
            // An empty result and a failed query both end in the empty state.
            showEmptyState()
        }
    }

    private fun onVideosLoadError(e: Throwable) {
        viewState.showLoader()
        Logger.error(e)
        showEmptyState()
    }

    private fun showEmptyState() {
        viewState.showEmptyList()
    }

    private fun hideEmptyState() {
        viewState.resumePlayback()
    }

    fun selectVideo(videoCard: VideoCard) {
        // Playback pauses before subclasses react to the selected video.
        viewState.pausePlayback()
        onVideoSelected(videoCard)
    }

    protected open fun onVideoSelected(videoCard: VideoCard) {
        // left empty for overriding in subclasses
    }

    fun resetView() {
        viewState.pausePlayback()
        viewState.hideControls()
    }

    fun showVideo(videoCard: VideoCard) {
        viewState.playVideo(videoCard)
    }

    fun showVideoInfo(videoCard: VideoCard) {
        viewState.showVideoDetails(videoCard)
    }

}
