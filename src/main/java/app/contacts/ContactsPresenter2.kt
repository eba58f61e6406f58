/*
 * Declares the contacts screen operations: loading a video's contacts, toggling selection,
 * searching and saving selection changes.
 */
package app.contacts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.Contacts

/**
 * Single-value, stream and completion results are returned as Single, Observable and Completable respectively.
 */
interface ContactsPresenter2 {

    fun getContacts(videoId: Int): Single<Contacts>
    fun selectContact(contact: Contact, selected: Boolean): Completable
    fun observeSelectedContacts(): Observable<List<Contact>>
    fun observeContactChanges(): Observable<Pair<Contact, Int>>
    fun getUniqueNumber(i: Int): Single<Int>

    fun observeSearchResults(): Observable<List<Contact>>
    /**
     * Returns nothing; the matching contacts arrive later through observeSearchResults.
     */
    fun search(text: String)
    fun getUniqueNumberById(i: Int): Single<Int>
    fun saveChanges(): Completable

    fun selectAll(selected: Boolean)
    fun unselectAll(selected: Boolean)
    /**
     * Synchronous, unlike the members that return Rx types.
     */
    fun hasSavedChanges(): Boolean
}
