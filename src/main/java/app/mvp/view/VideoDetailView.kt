/*
 * Adds a category name and a featured video to the list commands inherited from VideoListView.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.VideoCard

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface VideoDetailView : MvpView, VideoListView {
    fun showCategoryName(name: String)
    fun showFeaturedVideo(video: VideoCard)
}
