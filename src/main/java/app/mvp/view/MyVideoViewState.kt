/*
 * One helper builds an anonymous one-execution command for each call from a tag and a lambda.
 * Every ToggleView override is a one-line call to this helper, so adding a method needs only a new
 * tag and lambda.
 */
package app.mvp.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for ToggleView: each call is queued as a one-execution command, delivered to the
 * attached views, then dropped; with no view attached it waits for the next attach.
 */
class MyVideoViewState : MvpViewState<ToggleView>(), ToggleView {

    private fun command(tag: String, call: (ToggleView) -> Unit) {
        val command = object : ViewCommand<ToggleView>(tag, OneExecutionStateStrategy::class.java) {
            // Replay runs the same lambda as direct delivery, with the arguments it captured, so
            // both paths act identically.
            override fun apply(view: ToggleView) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    /**
     * Tags match the method names. For example, setToggle(true) queues a command tagged setToggle
     * that calls setToggle(true) on replay.
     */
    override fun setToggle(active: Boolean) = command("setToggle") { it.setToggle(active) }
    override fun displayMessage(message: String) = command("displayMessage") { it.displayMessage(message) }
    override fun displayTitle(title: String) = command("displayTitle") { it.displayTitle(title) }
    override fun displayMessageRes(messageResId: Int) = command("displayMessageRes") { it.displayMessageRes(messageResId) }
    override fun closeActivity() = command("closeActivity") { it.closeActivity() }
    override fun concealProgress() = command("concealProgress") { it.concealProgress() }
    override fun displayRetry() = command("displayRetry") { it.displayRetry() }
    override fun displayErrorCode(code: Int) = command("displayErrorCode") { it.displayErrorCode(code) }
}
