/*
 * The class name, not the file name, carries the $$ViewStateProvider suffix Moxy looks for; each
 * call returns a new MainMenuViewState.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.MainMenuViewState

/**
 * Supplies MainMenuViewState as the view state for SettingsPresenter.
 */
open class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MainMenuViewState()
    }
}
