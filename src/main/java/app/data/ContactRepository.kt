package app.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import talnetia.data.db.entity.PhoneVideo
import talnetia.viewcallz.model.Contact

/**
 * Contact and phone-video operations, backed by the data manager and the contact cache.
 */
interface ContactRepository {

    fun getVideoTitles(contactId: Int): Flowable<List<String>>

    fun checkPhoneRegistered(phone: String): Single<Boolean>

    fun getContacts(): List<Contact>

    fun saveContacts(contacts: List<Contact>)

    /**
     * Sync and upload each return Completable for a whole batch of videos.
     */
    fun syncPhoneVideos(videos: List<PhoneVideo>): Completable

    fun uploadPhoneVideos(videos: List<PhoneVideo>): Completable
}
