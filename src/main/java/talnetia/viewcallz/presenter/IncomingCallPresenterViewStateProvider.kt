/*
 * Gives Moxy the view state for IncomingCallPresenter, creating a new ProfileViewState3 on every
 * call.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.ProfileViewState3

open class `IncomingCallPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewState3()
    }
}
