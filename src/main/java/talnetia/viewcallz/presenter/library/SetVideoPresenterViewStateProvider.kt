package talnetia.viewcallz.presenter.library

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.VideoListViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `SetVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each presenter instance gets its own new VideoListViewState.
        return VideoListViewState()
    }
}
