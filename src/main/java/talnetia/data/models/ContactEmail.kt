package talnetia.data.models

/**
 * One email address of a contact with its type label.
 */
data class ContactEmail(
    val address: String,
    val type: String,
)
