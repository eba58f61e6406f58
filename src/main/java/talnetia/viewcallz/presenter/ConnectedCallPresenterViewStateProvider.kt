/*
 * Supplies ConnectedCallPresenter's view state: each getViewState call returns a new
 * CallViewState2.
 */
package talnetia.viewcallz.presenter

import app.mvp.view.CallViewState2
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ConnectedCallPresenter$$ViewStateProvider`() : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CallViewState2()
}
