/*
 * Supplies a new VideoInfoViewState as the Moxy view state for SystemVideoInfoPresenter.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.VideoInfoViewState

open class `SystemVideoInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = VideoInfoViewState()
}
