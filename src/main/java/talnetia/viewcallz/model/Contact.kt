/*
 * Defines a phone contact whose equality depends on id and phone number, with a mutable selected
 * flag.
 */
package talnetia.viewcallz.model

import android.telephony.PhoneNumberUtils

data class Contact(
    val id: String,
    val name: String?,
    val photoUri: String? = null,
    val phone: String,
    var selected: Boolean = false
) {

    /**
     * Phones match if both are empty or PhoneNumberUtils considers them the same number.
     */
    private fun comparePhones(contact: Contact): Boolean {
        // && binds tighter than ||, so two empty phones match. Otherwise PhoneNumberUtils.compare
        // decides.
        return phone.isEmpty() && contact.phone.isEmpty() || PhoneNumberUtils.compare(phone, contact.phone)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Contact
        // Name, photoUri and selected play no part in equality.
        if (id != other.id) return false
        if (!comparePhones(other)) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + phone.hashCode()
    }

    override fun toString(): String =
            "Contact(id=$id, name=$name, photoUri=$photoUri, phone=$phone, selected=$selected)"

}
