/*
 * Base commands for screens with progress: messages as text or resource id, a title, error codes,
 * a retry prompt, hiding progress and closing. ToggleView and UserProfileView extend it.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ProgressView : MvpView {

    fun displayMessage(message: String)
    fun displayTitle(title: String)
    fun displayMessageRes(messageResId: Int)
    fun closeActivity()
    fun concealProgress()
    fun displayRetry()
    fun displayErrorCode(code: Int)
}
