/*
 * Commands for a video search screen: the title, the query, a result list, a single video card and
 * preview visibility. Each command runs once.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.VideoCard

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface VideoSearchView : MvpView {
    fun displayTitle(title: String)
    fun showPreview()
    fun hidePreview()
    fun showVideoCard(video: VideoCard)
    fun showQuery(query: String)
    fun showResults(videos: List<VideoCard>)
}
