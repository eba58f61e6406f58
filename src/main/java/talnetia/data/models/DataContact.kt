package talnetia.data.models

class DataContact(
    val id: String = "",
    val name: String = "",
    val photoUri: String? = null,
    val photoThumbnailUri: String? = null,
    val emails: MutableList<ContactEmail> = mutableListOf(),
    val phones: MutableList<ContactPhone> = mutableListOf(),
) {

    /**
     * Builds "id name" followed by each phone as " (number - type)" then each email as " [address
     * - type]"; empty lists add nothing.
     */
    override fun toString(): String {
        val builder = StringBuilder("$id $name ");

        phones.forEach {
            builder.append(" (${it.number} - ${it.type})")
        }

        emails.forEach {
            builder.append(" [${it.address} - ${it.type}]")
        }

        return builder.toString()
    }
}
