/*
 * Loads every stored contact record from the repository and expands each record into one Contact
 * per distinct mapped phone number. It returns the combined list sorted by name. getAllContacts
 * chains the repository's Single into createContactsFrom, whose deferred callable runs
 * sortedContacts, which calls the toContacts extension on each record.
 */
package app.contacts

import app.mapper.ContactMapper
import app.storage.ContactsRepository
import io.reactivex.Single
import talnetia.data.models.DataContact
import talnetia.viewcallz.model.Contact

class AllContactsUseCase constructor(
    private val contactProvider: ContactsRepository,
    private val contactMapper: ContactMapper
) {

    /**
     * Appends each record's expanded contacts to the caller's list, then returns a new name-sorted
     * copy; sortedBy is stable and puts null names first.
     */
    private fun sortedContacts(
        dataContact: List<DataContact>,
        allContacts: ArrayList<Contact>
    ): List<Contact> {
        for (contact in dataContact) {
            allContacts.addAll(contact.toContacts())
        }
        return allContacts.sortedBy { it.name }
    }

    /**
     * The list is created outside the deferred block, so subscribing twice to the same Single appends
     * the contacts again.
     */
    private fun createContacts2(list: List<DataContact>): Single<List<Contact>> {
        val allContacts = ArrayList<Contact>()
        return Single.fromCallable {
            return@fromCallable sortedContacts(list, allContacts)
        }
    }

    private fun createContactsFrom(items: List<DataContact>) = createContacts2(items)

    /**
     * Duplicates are dropped by Contact equality, so two phones that map to equal contacts give
     * one entry; a record with no phones gives an empty list.
     */
    private fun DataContact.toContacts(): List<Contact> {
        val list = ArrayList<Contact>()
        for (phone in this.phones) {
            val contact = contactMapper.mapContact(
                this,
                phone.number
            )
            if (contact !in list) {
                list.add(contact)
            }
        }
        return list
    }

    fun getAllContacts(): Single<List<Contact>> {
        return contactProvider.fetchAllAsync()
            .flatMap { createContactsFrom(it) }
    }
}
