/*
 * Builds the list of contacts attached to a video. It pairs every device contact with the first
 * list of phone numbers stored for that video. It keeps the contacts whose raw phone is in that
 * list, with the phone reformatted for display, and then appends labelled entries for the reserved
 * numbers.
 */
package app.video

import app.calls.PhoneNumberFormatter
import app.contacts.AllContactsUseCase
import app.data.ContactRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.system.ResourceManager

class ContactsForVideoUseCase(
    private val allContactsUseCase: AllContactsUseCase,
    private val wrapperTelephonyManager: PhoneNumberFormatter,
    private val resourceManager: ResourceManager,
    private val contactsRepository: ContactRepository
) {

    private fun withFormattedPhone(contact: Contact) = Contact(
        contact.id,
        contact.name,
        contact.photoUri,
        wrapperTelephonyManager.formatNumberForDisplay(contact.phone)
    )

    private fun combineContacts(contacts: List<Contact>, phones: List<String>) =
        filterContacts(contacts, phones)

    /**
     * Matching is exact string equality on the unformatted phone, and contact order is kept. An
     * empty phone list returns nothing, not even the reserved entries. Example: phones ["555",
     * "1111112"] with one contact on "555" gives that contact first, then the all-contacts entry.
     */
    private fun filterContacts(contacts: List<Contact>, phones: List<String>): List<Contact> {

        if (phones.isEmpty()) return emptyList()
        val selected = ArrayList<Contact>()
        for (c in contacts) if (phones.contains(c.phone)) selected.add(withFormattedPhone(c))

        // Reserved numbers for the "all incoming" and "all contacts" entries
        if (phones.contains("1111111"))
            selected.add(
                Contact(
                    "",
                    resourceManager.getString(R.string.all_incoming),
                    null,
                    "1111111"
                )
            )
        if (phones.contains("1111112"))
            selected.add(
                Contact(
                    "",
                    resourceManager.getString(R.string.all_contacts),
                    null,
                    "1111112"
                )
            )
        return selected
    }

    fun getContactsForVideo(id: Int): Single<List<Contact>> {
        // The Single emits once both sources have a value. If the titles source ends without
        // emitting, firstOrError makes the whole Single fail.
        return Single.zip(allContactsUseCase.getAllContacts(),
            contactsRepository.getVideoTitles(id).firstOrError(),
            BiFunction { contacts: List<Contact>, phones: List<String> ->
                combineContacts(contacts, phones)
            })
    }
}
