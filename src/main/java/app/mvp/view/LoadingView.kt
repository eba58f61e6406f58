/*
 * Commands for a loading screen that can show loading, blank or retry states, hide loading and
 * close its activity.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface LoadingView : MvpView {
    fun closeActivity()
    fun showLoadingScreen()
    fun hideLoadingScreen()
    fun showBlankScreen()
    fun showRetryScreen()
}
