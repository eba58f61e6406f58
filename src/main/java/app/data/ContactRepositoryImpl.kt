package app.data

import cc.g_2
import cc.r_2
import cc.a_2
import app.state.CacheStore
import entity.PhoneVideo
import talnetia.viewcallz.model.Contact

class ContactRepositoryImpl(
    private val dataManager: DataManager,
    private val cache: CacheStore
) : ContactRepository {

    /**
     * Upload passes through to the data manager, which saves the videos to the local database.
     */
    override fun uploadPhoneVideos(phoneVideoList: List<PhoneVideo>): a_2 {
        return dataManager.uploadPhoneVideos(phoneVideoList)
    }

    /**
     * Sync passes through to the data manager, which deletes the listed videos from the database.
     */
    override fun syncPhoneVideos(phoneVideoList: List<PhoneVideo>): a_2 {
        return dataManager.syncPhoneVideos(phoneVideoList)
    }

    /**
     * Contacts are kept in the cache only; the data manager is not involved.
     */
    override fun saveContacts(contacts: List<Contact>) {
        cache.saveContacts(contacts)
    }

    override fun getContacts(): List<Contact> {
        return cache.getContacts()
    }

    override fun checkPhoneRegistered(phone: String): r_2<Boolean> {
        return dataManager.checkPhoneRegistered(phone)
    }

    /**
     * contactId is forwarded as is, so the data manager decides how it is looked up.
     */
    override fun getVideoTitles(contactId: Int): g_2<List<String>> {
        return dataManager.getVideoTitles(contactId)
    }

}
