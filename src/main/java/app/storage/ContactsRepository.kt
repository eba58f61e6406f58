package app.storage

import android.database.Cursor
import android.provider.ContactsContract
import androidx.loader.content.CursorLoader
import io.reactivex.Single
import talnetia.data.models.ContactEmail
import talnetia.data.models.ContactPhone
import talnetia.data.models.DataContact
import talnetia.viewcallz.App
import talnetia.viewcallz.system.ResourceManager

/**
 * Repository pattern to access the address book.
 *
 * @constructor Initialize the support Loaders
 * @param context the application context
 */
class ContactsRepository(context: App, private val resourceManager: ResourceManager) {
    /**
     * The phone and email projections each include CONTACT_ID, which buildContactMap uses to
     * attach rows to contacts.
     */
    private val contactProjection = arrayOf(
        ContactsContract.Contacts._ID,
        ContactsContract.Contacts.DISPLAY_NAME,
        ContactsContract.Contacts.PHOTO_URI,
        ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    )

    private val phoneProjection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE,
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    )

    private val emailProjection = arrayOf(
        ContactsContract.CommonDataKinds.Email.ADDRESS,
        ContactsContract.CommonDataKinds.Email.TYPE,
        ContactsContract.CommonDataKinds.Email.CONTACT_ID
    )

    private val contactsLoader = CursorLoader(
        context,
        ContactsContract.Contacts.CONTENT_URI,
        contactProjection,
        null,
        null,
        null
    )
    /**
     * This loader reads Data rows with the contacts projection; getByNumber changes its selection
     * before each query.
     */
    private val dataLoader = CursorLoader(
        context,
        ContactsContract.Data.CONTENT_URI,
        contactProjection,
        null,
        null,
        null
    )
    private val phoneLoader = CursorLoader(
        context,
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        phoneProjection,
        null,
        null,
        null
    )
    private val emailLoader = CursorLoader(
        context,
        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        emailProjection,
        null,
        null,
        null
    )


    /**
     * Look through the address book and run a synchronous query across
     * [ContactsContract.Contacts]
     *
     * @return the list of contacts in the address book, empty if the query gives no cursor.
     */
    private fun fetchAll(): List<DataContact> {
        // Each loadInBackground call runs on the calling thread, so this should only run from the
        // deferred wrappers below.
        val contactsCursor = contactsLoader.loadInBackground()
        val phoneCursor = phoneLoader.loadInBackground()
        val emailCursor = emailLoader.loadInBackground()

        // A null contacts cursor gives an empty list; HashMap values come out in no set order.
        return contactsCursor?.let {
            buildContactMap(it, phoneCursor, emailCursor).values
                .toList()
        } ?: ArrayList()
    }

    /**
     * Synchronously query an address book for a Contact matching the number,
     * preferring one that has a photo.
     *
     * @param number serves to filter the target
     * @return [DataContact] with info of the fetched Contact, or an empty one if none matches.
     */
    private fun getByNumber(number: String): DataContact {
        val selectionArgs = arrayOf(number)
        // Matches the number with PHONE_NUMBERS_EQUAL and limits results to phone rows. The number
        // is passed as a bound argument, not concatenated. Because the selection is shared state,
        // setting it and querying happen while holding the loader's lock.
        val dataCursor = synchronized(dataLoader) {
            dataLoader.setSelection(
                "PHONE_NUMBERS_EQUAL(" + ContactsContract.CommonDataKinds.Phone.NUMBER + ",?,0)" + "AND " +
                        ContactsContract.Contacts.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'"
            )
            dataLoader.setSelectionArgs(selectionArgs)
            dataLoader.loadInBackground()
        }

        return dataCursor?.let {
            // No phone or email cursor is passed, so matched contacts have no phones or emails.
            val contactsMap = buildContactMap(it, null, null)
            // The fallback is the first key of a HashMap, which is not a stable choice.
            var matchedContact = if (contactsMap.isEmpty()) DataContact() else contactsMap[contactsMap.keys.first()]?: DataContact()
            // The last contact that has any photo wins. If none has a photo, the first fallback
            // stays.
            contactsMap.forEach {  v ->
                if (v.value.photoThumbnailUri != null ||
                    v.value.photoUri != null) matchedContact = v.value
            }
            matchedContact
        } ?: DataContact()
    }

    /**
     * Return a [HashMap] with the retrieved info of each contact *by _id*.
     */
    private fun buildContactMap(
        contactsCursor: Cursor,
        phoneCursor: Cursor?,
        emailCursor: Cursor?
    ): HashMap<String, DataContact> {

        val contactsMap = HashMap<String, DataContact>()

        // An empty cursor leaves the map empty, but the cursor is still closed below.
        if (contactsCursor.moveToFirst()) {
            val contactIdIndex = contactsCursor.getColumnIndex(ContactsContract.Contacts._ID)
            val displayNameIndex =
                contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val photoUriIndex = contactsCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)
            val thumbnailIndex =
                contactsCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)

            do {
                val contactId = contactsCursor.getString(contactIdIndex)
                // Newlines are turned into spaces, and a null name becomes empty.
                val name = contactsCursor.getString(displayNameIndex)
                    ?.replace("\n", " ")
                    ?: ""
                val photoUri = contactsCursor.getString(photoUriIndex)
                val thumbUri = contactsCursor.getString(thumbnailIndex)
                val contact = DataContact(contactId, name, photoUri, thumbUri)
                // A repeated _ID replaces the earlier entry.
                contactsMap[contact.id] = contact
            } while (contactsCursor.moveToNext())
        }
        // This method closes every cursor it receives, so callers must not reuse them.
        contactsCursor.close()

        phoneCursor?.let {

            if (it.moveToFirst()) {
                val ownerIdIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val phoneEntryIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val phoneEntryTypeIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)

                do {
                    val ownerId = it.getString(ownerIdIndex)
                    val number = it.getString(phoneEntryIndex)
                    val phoneEntryType = it.getInt(phoneEntryTypeIndex)
                    // "Custom" is the label used when a type has no standard label.
                    val phoneEntryTypeName =
                        ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                            resourceManager.resources,
                            phoneEntryType,
                            "Custom"
                        ).toString()

                    // Phone rows whose owner is not in the map are dropped.
                    contactsMap[ownerId]?.phones?.add(ContactPhone(number, phoneEntryTypeName))

                } while (it.moveToNext())
            }

            it.close()
        }

        emailCursor?.let {
            if (it.moveToFirst()) {
                val ownerIdIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                val emailEntryIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
                val emailEntryTypeIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)

                do {
                    val ownerId = it.getString(ownerIdIndex)
                    val address = it.getString(emailEntryIndex)
                    val emailEntryType = it.getInt(emailEntryTypeIndex)
                    val emailEntryTypeName =
                        ContactsContract.CommonDataKinds.Email.getTypeLabel(
                            resourceManager.resources,
                            emailEntryType,
                            "Custom"
                        ).toString()
                    // Email rows whose owner is not in the map are dropped.
                    contactsMap[ownerId]?.emails?.add(ContactEmail(address, emailEntryTypeName))
                } while (it.moveToNext())
            }

            it.close()
        }

        return contactsMap
    }

    /**
     * Deferred query of *[ContactsContract]* filtered by [number]
     *
     * @return [Single] of [DataContact]
     */
    fun getByNumberAsync(number: String): Single<DataContact> =
        Single.fromCallable { getByNumber(number) }

    /**
     * Deferred query of [ContactsContract]
     *
     * @return [Single] with a list of [DataContact]
     */
    fun fetchAllAsync(): Single<List<DataContact>> =
        Single.fromCallable { fetchAll() }
}
