/*
 * Each getViewState call returns a new SearchResultsViewState, so no two presenter instances share
 * queued view commands.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.SearchResultsViewState

/**
 * Makes Moxy use SearchResultsViewState, the view state of VideoSearchView, for this presenter.
 */
class `SearchResultsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchResultsViewState()
    }
}
