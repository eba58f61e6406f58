/*
 * Finds the phone numbers to add to and remove from the current video by comparing the pending
 * snapshot in ContactsCache with the current contacts and flags. Both lists are then applied
 * through the save and remove use cases. save defers the diff until subscription, so it reads the
 * cache as it is then. The upload runs before the removal, and a failed upload skips the removal.
 */
package app.contacts

import app.state.ContactsCache
import io.reactivex.Completable
import io.reactivex.Single
import talnetia.viewcallz.model.Contact

class SaveContactsUseCase constructor(
    private val contactsCache: ContactsCache,
    private val saveNumbersToVideoUseCase: SaveNumbersToVideoUseCase,
    private val removeNumbersFromVideoUseCase: RemoveNumbersFromVideoUseCase
) {

    private fun diffNumbers(
        savedContacts: List<Contact>,
        newContacts: List<Contact>,
        isCall1Saved: Boolean,
        isCall1New: Boolean,
        isCall2Saved: Boolean,
        isCall2New: Boolean
    ): Pair<MutableList<String>, MutableList<String>> {
        val numbersForSave = mutableListOf<String>()
        val numbersForRemove = mutableListOf<String>()
        newContacts.forEachIndexed { index, newContact ->
            // TODO what if list size? maybe save server response to new list?
            val contact = when {
                savedContacts[index] == newContact -> savedContacts[index]
                else -> savedContacts.indexOf(newContact)
                    .takeIf { it >= 0 }?.let { savedContacts[it] }
            }
            // Example: saved selected=true and new selected=false puts the phone into
            // numbersForRemove, the reverse puts it into numbersForSave, and equal states add
            // nothing.
            if (contact != null && (contact.selected && !newContact.selected))
                numbersForRemove.add(newContact.phone)
            else if (contact != null && (!contact.selected && newContact.selected))
                numbersForSave.add(newContact.phone)
        }
        when {
            (isCall1Saved && !isCall1New) -> numbersForRemove.add("1111111")
            (!isCall1Saved && isCall1New) -> numbersForSave.add("1111111")
        }
        when {
            (isCall2Saved && !isCall2New) -> numbersForRemove.add("1111112")
            (!isCall2Saved && isCall2New) -> numbersForSave.add("1111112")
        }
        return Pair(numbersForSave, numbersForRemove)
    }

    private fun computeChanges(): Pair<List<String>, List<String>> {
        // The pending values are passed as the saved state and the current values as the new
        // state, in matching parameter order.
        return diffNumbers(
            contactsCache.pendingContacts, contactsCache.contacts,
            contactsCache.pendingRefresh, contactsCache.refreshing,
            contactsCache.filtered, contactsCache.loading
        )
    }
    /**
     * Both calls target contactsCache.selectedIndex, which GetContactsUseCase set to the video id.
     */
    private fun applyChanges(
        first: List<String>,
        second: List<String>
    ): Completable = saveNumbersToVideoUseCase
        .saveNumbers(contactsCache.selectedIndex, first)
        .andThen(removeNumbersFromVideoUseCase.removeNumbers(contactsCache.selectedIndex, second))
    // True only when nothing was selected before and something is selected now
    fun hasChanges(): Boolean {
        with(contactsCache) {
            return when {
                pendingContacts.any { it.selected } -> false
                pendingRefresh || filtered -> false
                contacts.any { it.selected } -> true
                refreshing || loading -> true
                else -> false
            }
        }
    }

    fun save() = Single.fromCallable { computeChanges() }
        .flatMapCompletable { applyChanges(it.first, it.second) }
}
