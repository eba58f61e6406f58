package app.contacts

import cc.a_2
import cc.n_2
import cc.r_2
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.Contacts

/**
 * Single-value, stream and completion results are returned as r_2, n_2 and a_2 respectively.
 */
interface ContactsPresenter2 {

    fun getContacts(videoId: Int): r_2<Contacts>
    fun selectContact(contact: Contact, selected: Boolean): a_2
    fun observeSelectedContacts(): n_2<List<Contact>>
    fun observeContactChanges(): n_2<Pair<Contact, Int>>
    fun getUniqueNumber(i: Int): r_2<Int>

    fun observeSearchResults(): n_2<List<Contact>>
    fun search(text: String)
    fun getUniqueNumberById(i: Int): r_2<Int>
    fun saveChanges(): a_2

    fun selectAll(selected: Boolean)
    fun unselectAll(selected: Boolean)
    fun hasSavedChanges(): Boolean
}
