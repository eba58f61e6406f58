/*
 * Implements ContactRepository by handing video and phone queries straight to DataManager and
 * keeping the contact list in CacheStore, so it adds no logic or state of its own.
 */
package app.data

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.Completable
import app.state.CacheStore
import talnetia.data.db.entity.PhoneVideo
import talnetia.viewcallz.model.Contact

class ContactRepositoryImpl(
    private val dataManager: DataManager,
    private val cache: CacheStore
) : ContactRepository {

    override fun uploadPhoneVideos(phoneVideoList: List<PhoneVideo>): Completable {
        return dataManager.uploadPhoneVideos(phoneVideoList)
    }

    override fun syncPhoneVideos(phoneVideoList: List<PhoneVideo>): Completable {
        return dataManager.syncPhoneVideos(phoneVideoList)
    }

    /**
     * Contacts live only in cache.contacts: a save replaces what a later getContacts returns, and
     * nothing is written to the database.
     */
    override fun saveContacts(contacts: List<Contact>) {
        cache.contacts = contacts
    }

    override fun getContacts(): List<Contact> {
        return cache.contacts
    }

    override fun checkPhoneRegistered(phone: String): Single<Boolean> {
        return dataManager.checkPhoneRegistered(phone)
    }

    override fun getVideoTitles(contactId: Int): Flowable<List<String>> {
        return dataManager.getVideoTitles(contactId)
    }

}
