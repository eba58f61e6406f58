/*
 * Case-insensitive substring search over contacts by name or phone, exposed as an extension on the
 * search text.
 */
package app.contacts

import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.RegexOption
import talnetia.viewcallz.model.Contact

fun String.filterContacts(
    contacts: List<Contact>
): ArrayList<Contact> = filterByText(contacts)

// Keeps contacts whose name or phone matches the search text, ignoring case
private fun String.filterByText(
    contacts: List<Contact>
): ArrayList<Contact> {
    val filteredContacts = arrayListOf<Contact>()
    // The text is quoted, so characters such as "+" or "(" match literally, and empty text matches
    // every contact; a null name is searched as empty, and a contact matching both fields is added
    // once.
    contacts.forEach { contact ->
        when {
            Regex(Pattern.quote(this), RegexOption.IGNORE_CASE)
                .containsMatchIn(contact.name ?: "") -> filteredContacts.add(contact)
            Regex(Pattern.quote(this), RegexOption.IGNORE_CASE)
                .containsMatchIn(contact.phone) -> filteredContacts.add(contact)
        }
    }
    return filteredContacts
}
