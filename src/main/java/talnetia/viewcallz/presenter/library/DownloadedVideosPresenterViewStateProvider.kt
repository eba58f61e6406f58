package talnetia.viewcallz.presenter.library

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.VideoListViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `DownloadedVideosPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new VideoListViewState, so presenters never share queued view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return VideoListViewState()
    }
}
