/*
 * Holds a contact list together with two selection flags.
 */
package talnetia.viewcallz.model

data class Contacts(
        val contacts: List<Contact>,
        val isAllSelected: Boolean,
        val isIncomingSelected: Boolean
)
