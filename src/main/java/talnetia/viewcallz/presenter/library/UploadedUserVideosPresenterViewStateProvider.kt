package talnetia.viewcallz.presenter.library

import app.view.categoryvideos.UploadedUserVideosViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `UploadedUserVideosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns the view state that records commands for CategoryVideosView while no view is
        // attached.
        return UploadedUserVideosViewState()
    }
}
