/*
 * Gives Moxy the view state for CategoryPresenter: each getViewState call returns a new
 * VideoListViewState2.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.VideoListViewState2

open class `CategoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return VideoListViewState2()
    }
}
