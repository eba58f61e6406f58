/*
 * Adds a single on/off toggle command to the ProgressView commands.
 */
package app.mvp.view

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ToggleView : ProgressView {
    fun setToggle(active: Boolean)
}
