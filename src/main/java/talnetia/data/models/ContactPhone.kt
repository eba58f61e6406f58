package talnetia.data.models

/**
 * One phone number of a contact with its type label.
 */
data class ContactPhone(
    val number: String,
    val type: String,
)
