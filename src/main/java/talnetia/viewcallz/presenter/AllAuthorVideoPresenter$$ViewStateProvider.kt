/*
 * Gives Moxy the view state for AllAuthorVideoPresenter: each getViewState call returns a new
 * AuthorViewState.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.AuthorViewState

open class `AllAuthorVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AuthorViewState()
    }
}
