/*
 * Looks up a contact by number and turns it into a Person carrying the queried number, the
 * contact's name and both photo Uris.
 */
package app.calling

import app.storage.ContactsRepository
import io.reactivex.Single
import talnetia.viewcallz.model.Person

class GetPersonDataUseCase(
    private val contactProvider: ContactsRepository,
) {
    fun getPersonData(phone: String): Single<Person> {
        return contactProvider.getByNumberAsync(phone)
            .map { Person(phone, it.name, it.photoThumbnailUri, it.photoUri) }
    }
}
