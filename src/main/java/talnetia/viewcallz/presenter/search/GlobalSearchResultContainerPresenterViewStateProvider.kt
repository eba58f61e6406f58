/*
 * Gives Moxy the view state for GlobalSearchResultContainerPresenter, building a new
 * GlobalSearchResultContainerViewState on each call.
 */
package talnetia.viewcallz.presenter.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.GlobalSearchResultContainerViewState
class `GlobalSearchResultContainerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return GlobalSearchResultContainerViewState()
    }
}
