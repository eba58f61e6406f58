/*
 * Moxy asks this provider for the view state of AddPublicVideoPresenter, and each call returns a
 * new UserProfileViewState.
 */
package talnetia.viewcallz.presenter.addvideo

import views.UserProfileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddPublicVideoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = UserProfileViewState()

}
