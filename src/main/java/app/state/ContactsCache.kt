/*
 * Holds the state of a contacts list: volatile loading, refresh, filter and pending flags, a
 * selected index, and two contact lists, current and pending, each replaced whole on assignment.
 * Each reset method clears one list together with its own flags, so current and pending state are
 * reset separately.
 */
package app.state

import java.util.Collections
import talnetia.viewcallz.model.Contact

class ContactsCache {
    @Volatile
    var loading: Boolean = false
    @Volatile
    var refreshing: Boolean = false
    @Volatile
    var filtered: Boolean = false
    @Volatile
    var pendingRefresh: Boolean = false
    /**
     * -1 means nothing is selected, and clearSelectedIndex restores it.
     */
    @Volatile
    var selectedIndex: Int = -1
    // Setters keep copies of the given contacts, not the caller's instances
    var contacts: List<Contact> = Collections.synchronizedList(listOf())
        set(value) {
            val list = arrayListOf<Contact>()

            for (contact in value) {
                list.add(contact.copy())
            }

            field = list
        }
    var pendingContacts: List<Contact> = Collections.synchronizedList(listOf())
        set(value) {
            val list = arrayListOf<Contact>()

            for (contact in value) {
                list.add(contact.copy())
            }

            field = list
        }

    /**
     * Recomputed on every read from the current list, so it reflects each contact's selected flag
     * at that moment.
     */
    val selectedContacts get() = contacts.filter { it.selected }

    fun resetContacts() {
        loading = false
        refreshing = false
        // Goes through the setter, so the stored value becomes a new empty list.
        contacts = Collections.synchronizedList(listOf())
    }

    fun clearSelectedIndex() {
        selectedIndex = -1
    }

    fun resetPendingContacts() {
        filtered = false
        pendingRefresh = false
        pendingContacts = Collections.synchronizedList(listOf())
    }
}
