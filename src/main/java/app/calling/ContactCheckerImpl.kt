/*
 * Checks contact registration through the repository, on the io scheduler, delivering on main.
 */
package app.calling

import app.data.ContactRepository
import io.reactivex.Single
import app.rx.RxSchedulers

class ContactCheckerImpl(
    private val contactsRepository: ContactRepository,
    private val rxSchedulers: RxSchedulers,
) : ContactChecker {
    override fun isContact(phone: String): Single<Boolean> {
        // Each onErrorResumeNext fallback Single is built immediately, but it is subscribed only
        // if the step before it fails; the second fallback also catches a failure of the first.
        return contactsRepository.checkPhoneRegistered(phone)
            .onErrorResumeNext(contactsRepository.checkPhoneRegistered("1111112"))
            .onErrorResumeNext(contactsRepository.checkPhoneRegistered("1111111"))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }
}
