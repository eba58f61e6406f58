package talnetia.viewcallz.presenter.library

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.MyVideoViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `MyVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies MyVideoViewState, which holds the commands this presenter sends to ToggleView.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return MyVideoViewState()
    }
}
