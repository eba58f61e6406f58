/*
 * List commands shared by VideoCardView and VideoDetailView: show a result list, append more
 * videos, show or clear the list, toggle the empty state and hide loading.
 */
package app.mvp.view

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.VideoCard

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface VideoListView {
    fun showVideoList(result: List<VideoCard>)
    fun addVideos(result: List<VideoCard>)
    fun showList()
    fun clearToEmptyState()
    fun showEmptyState()
    fun hideEmptyState()
    fun hideLoading()
}
