/*
 * Loads the contacts for one video id by zipping the full sorted contact list with the numbers
 * stored for that id. A contact is marked selected when its normalized phone is among those
 * numbers. The result is recorded in the shared ContactsCache, where contacts and pendingContacts,
 * and each pair of flags, are set to equal values that SaveContactsUseCase later compares.
 */
package app.contacts

import app.state.ContactsCache
import app.calls.PhoneNumberFormatter
import app.events.SelectedContactsEvent
import io.reactivex.Single
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.Contacts

class GetContactsUseCase constructor(
    private val allContactsUseCase: AllContactsUseCase,
    private val getNumbersByVideoIdUseCase: GetNumbersByVideoIdUseCase,
    private val wrapperTelephonyManager: PhoneNumberFormatter,
    private val contactsCache: ContactsCache,
    private val selectedContactsEvent: SelectedContactsEvent
) {

    private fun buildContacts(list: List<Contact>, it: List<String>): Contacts {
        list.forEach { contact ->
            contact.selected = it.contains(wrapperTelephonyManager.toNormalizedNumber(contact.phone))
        }
        contactsCache.contacts = list
        contactsCache.pendingContacts = list
        // The entries "1111112" and "1111111" each set two flags; the first pair feeds
        // isAllSelected and the second feeds isIncomingSelected.
        contactsCache.loading = it.contains("1111112")
        contactsCache.refreshing = it.contains("1111111")
        contactsCache.filtered = it.contains("1111112")
        contactsCache.pendingRefresh = it.contains("1111111")
        selectedContactsEvent.post(contactsCache.selectedContacts)
        return Contacts(
            contacts = list,
            isAllSelected = contactsCache.loading,
            isIncomingSelected = contactsCache.refreshing
        )
    }

    private fun combineContacts(
        all: List<Contact>,
        selected: List<String>
    ) = buildContacts(all, selected)

    /**
     * The cache is reset before loading starts, so the previous id's state is cleared even if this
     * load fails.
     */
    fun getContacts(videoId: Int): Single<Contacts> {
        contactsCache.apply {
            resetContacts()
            resetPendingContacts()
            clearSelectedIndex()
        }
        contactsCache.selectedIndex = videoId
        // firstOrError takes only the first emission of the numbers stream and fails if it
        // completes empty; failure of either source fails the zip.
        return Single.zip(
            allContactsUseCase.getAllContacts(),
            getNumbersByVideoIdUseCase.getNumbersByVideoId(videoId).firstOrError(),
            ::combineContacts
        )
    }
}
