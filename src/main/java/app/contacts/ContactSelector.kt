/*
 * Toggles selection of cached contacts matched by phone number and posts change events; the other
 * setters only write cache flags.
 */
package app.contacts

import app.calls.PhoneNumberFormatter
import io.reactivex.Completable
import app.events.ContactChangedEvent
import app.events.SelectedContactsEvent
import app.state.ContactsCache
import talnetia.viewcallz.model.Contact

class ContactSelector(
        private val wrapperTelephonyManager: PhoneNumberFormatter,
        private val contactsCache: ContactsCache,
        private val selectedContactsEvent: SelectedContactsEvent,
        private val contactChangedEvent: ContactChangedEvent
) {

    /**
     * Deferred: runs only when the Completable is subscribed.
     */
    fun selectContactAsync(contact: Contact, selected: Boolean) = Completable.fromAction { selectContact(contact, selected) }

    private fun selectContact(contact: Contact, selected: Boolean) {
        val array = contactsCache.contacts
        // Every entry with a matching number is updated, not just the first; the lock is this
        // array instance.
        synchronized(array) {
            array.forEachIndexed { index, c ->
                if (wrapperTelephonyManager.isSameNumber(c.phone, contact.phone)) {
                    // Events fire only on an actual change: the entry with its index, then the
                    // cache's current selected list.
                    if (c.selected != selected) {
                        c.selected = selected
                        contactChangedEvent.post(Pair(c, index))
                        selectedContactsEvent.post(contactsCache.selectedContacts)
                    }
                }
            }
        }
    }

    fun setAllSelected(selected: Boolean) {
        contactsCache.loading = selected
    }

    fun setAllLoaded(selected: Boolean) {
        contactsCache.refreshing = selected
    }

}
