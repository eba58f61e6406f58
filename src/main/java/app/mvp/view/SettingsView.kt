/*
 * Commands to show a setting's image by Uri and to enable or disable the setting. Each command
 * runs once.
 */
package app.mvp.view

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface SettingsView : MvpView {
    fun showSettingImage(attributes: Uri)
    fun setSettingEnabled(isEnabled: Boolean)
}
