/*
 * The interface-level OneExecutionStateStrategy applies to every method. A command issued with no
 * view attached waits for one, and once delivered it is not replayed on a later attach.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.VideoCard

/**
 * The search results screen: system and public videos found for one query, or the no-results and
 * no-connection states.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface GlobalSearchResultContainerView : MvpView {
    fun displayTitle(title: String)
    fun displayErrorCode(code: Int)
    fun showLoading(isLoading: Boolean)
    fun showResults(results: List<VideoCard>)
    fun showNoResults()
    fun openVideo(videoCard: VideoCard)
    fun showNoInternet(noInternet: Boolean)
}
