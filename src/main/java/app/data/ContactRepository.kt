package app.data

import cc.a_2
import cc.g_2
import cc.r_2
import entity.PhoneVideo
import talnetia.viewcallz.model.Contact

/**
 * Contact and phone-video operations, backed by the data manager and the contact cache.
 */
interface ContactRepository {

    fun getVideoTitles(contactId: Int): g_2<List<String>>

    fun checkPhoneRegistered(phone: String): r_2<Boolean>

    fun getContacts(): List<Contact>

    fun saveContacts(contacts: List<Contact>)

    /**
     * Sync and upload each return a_2 for a whole batch of videos.
     */
    fun syncPhoneVideos(videos: List<PhoneVideo>): a_2

    fun uploadPhoneVideos(videos: List<PhoneVideo>): a_2
}
