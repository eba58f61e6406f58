/*
 * Supplies Moxy with a new VideoDetailsViewState as the view state for PublicVideoInfoPresenter.
 */
package talnetia.viewcallz.presenter.videospublic

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.VideoDetailsViewState

open class `PublicVideoInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = VideoDetailsViewState()
}
