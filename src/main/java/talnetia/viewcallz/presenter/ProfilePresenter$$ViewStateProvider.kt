/*
 * Tells Moxy which view state ProfilePresenter uses; each call returns a new ProfileViewState, so
 * none is shared between calls.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.ProfileViewState

/**
 * Supplies ProfileViewState as the view state for ProfilePresenter.
 */
open class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewState()
    }
}
