/*
 * Converts a DataContact and one chosen phone number into a Contact, normalizing the number
 * through the injected formatter.
 */
package app.mapper

import app.calls.PhoneNumberFormatter
import talnetia.data.models.DataContact
import talnetia.viewcallz.model.Contact
import javax.inject.Inject

class ContactMapper @Inject constructor(
    private val authorMapper: AuthorMapper,
    private val wrapperTelephonyManager: PhoneNumberFormatter
) : EntityMapper<DataContact, Contact> {
    // Uses the contact's first phone number
    override fun map(entity: DataContact): Contact {
        // A contact with no phones makes index 0 throw, so callers must pass contacts with at
        // least one number.
        return mapContact(entity, entity.phones[0].number)
    }

    fun mapContact(contact: DataContact, phone: String): Contact {
        return Contact(
            contact.id,
            contact.name,
            contact.photoThumbnailUri,
            wrapperTelephonyManager.toNormalizedNumber(phone)
        )
    }
}
