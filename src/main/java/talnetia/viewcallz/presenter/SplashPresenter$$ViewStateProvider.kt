/*
 * Gives SplashPresenter a fresh RootViewState on every call, so no earlier view state is reused.
 */
package talnetia.viewcallz.presenter

import app.mvp.view.RootViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies RootViewState as the view state for SplashPresenter.
 */
open class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RootViewState()
}
