/*
 * Each call returns a new LibraryViewState for SystemVideosPresenter, so its instances never share
 * one.
 */
package talnetia.viewcallz.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.LibraryViewState

/**
 * Makes Moxy use LibraryViewState to queue and replay commands for this presenter's view.
 */
open class `SystemVideosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LibraryViewState()
    }
}
