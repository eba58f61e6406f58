package app.mvp.view

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import app.ui.listeners.SearchListener

import talnetia.domain.interactors.info.VideoAction
import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType

/**
 * One-shot strategy covers every command here, including the remove dialog and the contact list
 * state.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ContactView : ProgressView {

    fun showAddContact()
    fun hideAddContact()
    fun close()
    fun showContactName(name: String)
    fun showContactPhone(phone: String)
    fun showContactEmail(email: String)
    fun showContactLoading()
    fun hideContactLoading()
    fun showContactCount(count: Int)
    fun showContactRank(rank: Int)
    fun showContacts(contacts: List<Contact>)
    fun showContactsList()
    fun hideContactsList()
    fun showContactDetails()
    fun logContactEvent(category: String, name: String, type: FirebaseEventType)
    fun showContactsEmpty()
    fun hideContactsEmpty()
    fun showContactFilter(query: String)
    /**
     * The callback defaults to null; with null there is nothing to run.
     */
    fun runContactCallbackNow(callback: (() -> Unit)? = null)
    /**
     * The listener is handed to the view, which keeps it for later filter callbacks.
     */
    fun showContactParams(listener: SearchListener)
    /**
     * Displays empty categories as given; an empty list shows none.
     */
    fun showEmptyCategories(list: List<EmptyCategory>)
    fun setFavorite(favorite: Boolean)
    fun showContactAuthor(author: Author)
    fun setContactOnline(online: Boolean)
    fun hideContactDetails()
    fun hideContactsError()
    fun showContactsError()
    /**
     * Hands the action to the view to execute, mirroring VideoActionView.performAction.
     */
    fun performContactAction(action: VideoAction)
    fun showRemoveDialog()
    fun hideRemoveDialog()
}
