/*
 * Asks asynchronously whether a phone number is a known contact.
 */
package app.calling

import io.reactivex.Single
interface ContactChecker {
    fun isContact(phone: String): Single<Boolean>
}
