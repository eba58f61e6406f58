/*
 * Gives Moxy the view state for CallPresenter: each getViewState call returns a new CallViewState.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.CallViewState

open class `CallPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CallViewState()
    }
}
