/*
 * Supplies ContactsPresenter's view state: each getViewState call builds a new ContactsViewState
 * instance.
 */
package talnetia.viewcallz.presenter

import app.mvp.view.ContactsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ContactsPresenter$$ViewStateProvider`() : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ContactsViewState()
}
