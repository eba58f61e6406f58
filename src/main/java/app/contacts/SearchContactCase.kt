/*
 * Turns typed search text into filtered contact lists: submitText feeds a subject, and
 * observeSearch debounces, trims and filters against the contacts stored through storeContacts.
 */
package app.contacts

import app.data.ContactRepository
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import talnetia.viewcallz.model.Contact

class SearchContactCase constructor(
    private val contactsRepository: ContactRepository
) {
    /**
     * A PublishSubject keeps no value, so text submitted before observeSearch is subscribed is
     * lost.
     */
    private val searchSubject = PublishSubject.create<String>()

    private fun String.trimText() = trim()

    private fun searchFor(textSearch: String) = Observable.fromCallable {
        textSearch.filterContacts(contactsRepository.getContacts())
    }

    /**
     * distinctUntilChanged runs before trim, so "ab" then "ab " both search; switchMap drops an
     * older search when new text arrives.
     */
    fun observeSearch(): Observable<List<Contact>> {
        return searchSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .map { it.trimText() }
            .switchMap { searchFor(it) }
    }

    fun storeContacts(contacts: List<Contact>) = contactsRepository.saveContacts(contacts)

    fun submitText(text: String) = searchSubject.onNext(text)
}
