/*
 * Gives Moxy the view state for MainPresenter, creating a new SubscriptionViewState on every call.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.SubscriptionViewState

open class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SubscriptionViewState()
    }
}
