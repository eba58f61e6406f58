package app.view.categoryvideos

import app.mvp.view.ProgressView
import app.mvp.view.VideoListView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import talnetia.viewcallz.model.VideoCard

/**
 * Commands run once and are not replayed to a reattached view.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface CategoryVideosView : ProgressView, VideoListView {

    fun showEmptyState()

    fun showVideoDetails(videoCard: VideoCard)

    fun showError()

    fun hideError()

    /**
     * Shows or hides the indicator for loading further pages, separate from the initial progress.
     */
    fun showPageLoading(isVisible: Boolean)

    fun showVideoAdded(videoCard: VideoCard)
}
