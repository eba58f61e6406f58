/*
 * Gives Moxy the view state for NewestVideoPresenter, building a new VideoListViewState on each
 * call.
 */
package talnetia.viewcallz.presenter.videospublic

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.VideoListViewState

class `NewestVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return VideoListViewState()
    }
}
