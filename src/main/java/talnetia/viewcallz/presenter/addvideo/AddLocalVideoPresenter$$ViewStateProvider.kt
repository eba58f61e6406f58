/*
 * Moxy asks this provider for the view state of AddLocalVideoPresenter, and each call returns a
 * new PreviewViewState.
 */
package talnetia.viewcallz.presenter.addvideo

import app.mvp.view.PreviewViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddLocalVideoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PreviewViewState()

}
