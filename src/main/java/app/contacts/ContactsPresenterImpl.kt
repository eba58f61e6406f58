/*
 * Implements ContactsPresenter2 by delegating each call to a use case, an event source or the
 * remote data source. Every Rx result is subscribed on the background scheduler and delivered on
 * the main thread. getContacts also hands the loaded contacts to SearchContactCase, so later
 * searches have stored contacts to filter. selectAll, unselectAll, search and hasSavedChanges run
 * synchronously on the calling thread.
 */
package app.contacts

import app.data.RemoteDataSource
import app.events.ContactChangedEvent
import app.events.SelectedContactsEvent
import app.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.Contacts

class ContactsPresenterImpl(
    private val selectedContactsEvent: SelectedContactsEvent,
    private val contactChangedEvent: ContactChangedEvent,
    private val getContactsUseCase: GetContactsUseCase,
    private val selectContactsUseCase: ContactSelector,
    private val saveContactsUseCase: SaveContactsUseCase,
    private val searchContactCase: SearchContactCase,
    private val mainRepository: RemoteDataSource,
    private val rxSchedulers: RxSchedulers
) : ContactsPresenter2 {

    override fun selectAll(selected: Boolean) =
        selectContactsUseCase.setAllSelected(selected)

    /**
     * Forwards to setAllLoaded, not setAllSelected, passing the flag through unchanged.
     */
    override fun unselectAll(value: Boolean) =
        selectContactsUseCase.setAllLoaded(value)

    override fun observeContactChanges() = contactChangedEvent.getEvents()
        .subscribeOn(rxSchedulers.background())
        .observeOn(rxSchedulers.mainThread())

    override fun hasSavedChanges() =
        saveContactsUseCase.hasChanges()

    override fun saveChanges(): Completable = saveContactsUseCase.save()
        .subscribeOn(rxSchedulers.background())
        .observeOn(rxSchedulers.mainThread())

    override fun getUniqueNumber(value: Int) = mainRepository.getVideoCount(value)
        .subscribeOn(rxSchedulers.background())
        .observeOn(rxSchedulers.mainThread())

    override fun observeSearchResults(): Observable<List<Contact>> = searchContactCase.observeSearch()
        .subscribeOn(rxSchedulers.background())
        .observeOn(rxSchedulers.mainThread())

    override fun observeSelectedContacts() = selectedContactsEvent.getEvents()
        .subscribeOn(rxSchedulers.background())
        .observeOn(rxSchedulers.mainThread())

    override fun getUniqueNumberById(videoId: Int) = mainRepository.getVideoProgress(videoId)
        .subscribeOn(rxSchedulers.background())
        .observeOn(rxSchedulers.mainThread())

    override fun selectContact(contact: Contact, selected: Boolean) =
        selectContactsUseCase.selectContactAsync(contact, selected)
            .subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.mainThread())

    /**
     * Only pushes the text into the search subject; results reach observeSearchResults after its
     * debounce.
     */
    override fun search(text: String) =
        searchContactCase.submitText(text)

    private fun forwardContacts(contacts: Contacts) =
        searchContactCase.storeContacts(contacts.contacts)

    /**
     * doOnSuccess sits before observeOn, so the contacts are stored for search before the
     * main-thread subscriber receives them.
     */
    override fun getContacts(videoId: Int) = getContactsUseCase.getContacts(videoId)
        .doOnSuccess { forwardContacts(it) }
        .subscribeOn(rxSchedulers.background())
        .observeOn(rxSchedulers.mainThread())
}
