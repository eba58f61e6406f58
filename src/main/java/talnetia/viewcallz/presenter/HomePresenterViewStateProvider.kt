/*
 * Supplies HomePresenter's view state: each getViewState call returns a new VideoViewState2
 * instance.
 */
package talnetia.viewcallz.presenter

import app.mvp.view.VideoViewState2
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `HomePresenter$$ViewStateProvider`() : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = VideoViewState2()
}
