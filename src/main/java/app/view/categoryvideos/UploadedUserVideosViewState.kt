/*
 * Every CategoryVideosView method funnels into command(), which wraps the call in a ViewCommand
 * tagged with the method name. Presenters talk to this object instead of a view, so calls made
 * while no view is attached are not lost.
 */
package app.view.categoryvideos

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import talnetia.viewcallz.model.VideoCard

/**
 * Moxy view state for CategoryVideosView: each call is queued as a one-execution command, delivered
 * to the attached views, then dropped; with no view attached it waits for the next attach.
 */
class UploadedUserVideosViewState : MvpViewState<CategoryVideosView>(), CategoryVideosView {

    /**
     * The call lambda runs directly against live views and also becomes the command's apply, so a
     * queued command replays the same lambda.
     */
    private fun command(tag: String, call: (CategoryVideosView) -> Unit) {
        val command = object : ViewCommand<CategoryVideosView>(tag, OneExecutionStateStrategy::class.java) {
            override fun apply(view: CategoryVideosView) = call(view)
        }
        // beforeApply must come first so that the command is recorded even when no view is there
        // to run it.
        viewCommands.beforeApply(command)
        // Returning here leaves the command queued, and attaching a view later replays it.
        if (hasNotView()) return
        views.forEach(call)
        // afterApply lets the one-execution strategy drop the command once it has run on the
        // views.
        viewCommands.afterApply(command)
    }

    override fun showEmptyState() = command("showEmptyState") { it.showEmptyState() }
    override fun showVideoDetails(videoCard: VideoCard) = command("showVideoDetails") { it.showVideoDetails(videoCard) }
    override fun dismissDeleteConfirmation() = command("dismissDeleteConfirmation") { it.dismissDeleteConfirmation() }
    override fun hideError() = command("hideError") { it.hideError() }
    /**
     * Arguments are captured in the lambda. For example, showPageLoading(true) then
     * showPageLoading(false) while detached replay in that order, true then false, on attach.
     */
    override fun showPageLoading(isVisible: Boolean) = command("showPageLoading") { it.showPageLoading(isVisible) }
    override fun showDeleteConfirmation(videoCard: VideoCard) = command("showDeleteConfirmation") { it.showDeleteConfirmation(videoCard) }
    override fun showVideoDeleted() = command("showVideoDeleted") { it.showVideoDeleted() }
    override fun showDeletingCancelled() = command("showDeletingCancelled") { it.showDeletingCancelled() }
    override fun showAuthorBlocked(isBlocked: Boolean) = command("showAuthorBlocked") { it.showAuthorBlocked(isBlocked) }
    override fun showVideoList(result: List<VideoCard>) = command("showVideoList") { it.showVideoList(result) }
    override fun addVideos(result: List<VideoCard>) = command("addVideos") { it.addVideos(result) }
    override fun showList() = command("showList") { it.showList() }
    override fun clearToEmptyState() = command("clearToEmptyState") { it.clearToEmptyState() }
    override fun hideEmptyState() = command("hideEmptyState") { it.hideEmptyState() }
    override fun hideLoading() = command("hideLoading") { it.hideLoading() }
    /**
     * displayMessage and displayMessageRes use separate tags, so a text message and a resource
     * message queue as distinct commands.
     */
    override fun displayMessage(message: String) = command("displayMessage") { it.displayMessage(message) }
    override fun displayTitle(title: String) = command("displayTitle") { it.displayTitle(title) }
    override fun displayMessageRes(messageResId: Int) = command("displayMessageRes") { it.displayMessageRes(messageResId) }
    override fun closeActivity() = command("closeActivity") { it.closeActivity() }
    override fun concealProgress() = command("concealProgress") { it.concealProgress() }
    override fun displayRetry() = command("displayRetry") { it.displayRetry() }
    override fun displayErrorCode(code: Int) = command("displayErrorCode") { it.displayErrorCode(code) }
}
