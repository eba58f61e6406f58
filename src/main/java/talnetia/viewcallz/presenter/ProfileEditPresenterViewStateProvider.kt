/*
 * Gives Moxy the view state for ProfileEditPresenter, creating a new ProfileViewState2 on every
 * call.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.ProfileViewState2

open class `ProfileEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewState2()
    }
}
