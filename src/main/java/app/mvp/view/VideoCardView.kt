/*
 * Combines the VideoListView list commands with playback commands. These show or play a video,
 * pause and resume, append a playlist, toggle controls and fullscreen, and show the loader or an
 * empty list.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.VideoCard

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface VideoCardView : MvpView, VideoListView {
    fun displayTitle(title: String)
    fun displayMessageRes(messageResId: Int)
    fun showVideoDetails(video: VideoCard)
    fun playVideo(video: VideoCard)
    fun pausePlayback()
    fun resumePlayback()
    fun addPlaylist(playlist: List<VideoCard>)
    fun showControls()
    fun hideControls()
    fun hideFullscreen()
    fun showFullscreen()
    fun showLoader()
    fun showEmptyList()
}
