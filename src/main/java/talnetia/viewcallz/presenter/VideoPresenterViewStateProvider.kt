/*
 * Returns a new VideoViewState on each call; the class name, not the file name, carries the
 * required suffix.
 */
package talnetia.viewcallz.presenter

import app.mvp.view.VideoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name plus "$$ViewStateProvider".
 */
open class `VideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = VideoViewState()
}
