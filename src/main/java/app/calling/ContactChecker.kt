package app.calling

import reactive.Single

/**
 * Answers asynchronously whether the phone number is registered as a contact.
 */
interface ContactChecker {
    fun isContact(phone: String): Single<Boolean>
}
