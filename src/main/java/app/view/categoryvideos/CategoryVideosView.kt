/*
 * Moxy view contract for the category video screen, combining the progress and list views with
 * detail, delete-flow, paging and blocked-author commands. OneExecutionStateStrategy on the
 * interface makes each command run once, with no replay when a view reattaches.
 */
package app.view.categoryvideos

import app.mvp.view.ProgressView
import app.mvp.view.VideoListView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import talnetia.viewcallz.model.VideoCard

@StateStrategyType(OneExecutionStateStrategy::class)
interface CategoryVideosView : ProgressView, VideoListView {

    override fun showEmptyState()

    fun showVideoDetails(videoCard: VideoCard)

    fun dismissDeleteConfirmation()

    fun hideError()

    fun showPageLoading(isVisible: Boolean)

    fun showDeleteConfirmation(videoCard: VideoCard)

    fun showVideoDeleted()

    fun showDeletingCancelled()

    /**
     * Shows or hides the banner telling the user the account is blocked.
     */
    fun showAuthorBlocked(isBlocked: Boolean)
}
