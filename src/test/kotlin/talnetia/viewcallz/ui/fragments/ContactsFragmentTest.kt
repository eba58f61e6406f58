/*
 * Checks the screen that sets a downloaded video for phone contacts, using a Robolectric run of
 * the whole app. setUp seeds the stub server with one video and an account, grants the contacts
 * permission, registers PhoneContacts under the contacts authority and fills it with three people.
 * It then downloads the video and goes back once, which leaves the screen whose action button
 * opens the contacts list. Tests tick rows through checkRow and tap buttons through run. They then
 * read back the numbers stored in the phone_video table and the names shown in the contact lists.
 */
package talnetia.viewcallz.ui.fragments

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.library.set.SetVideoFragment

/**
 * Setting a downloaded video for chosen contacts of the phone, "all incoming" and "all contacts"
 * included; the video's details list them and take one off.
 */
// A tall screen, so the contact lists show every row.
@Config(qualifiers = "w400dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    /** The phone's address book: what a test inserts through the ContentResolver. */
    class PhoneContacts : ContentProvider() {
        /**
         * Every inserted contact, kept in insertion order; nothing is ever removed.
         */
        private val rows = mutableListOf<ContentValues>()

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The id is taken before the row is added, so the first insert gets "1" and three
            // inserts get "1", "2" and "3". The values are copied, so the caller's ContentValues
            // stays unchanged.
            rows += ContentValues(values!!).apply { put(ContactsContract.Contacts._ID, (rows.size + 1).toString()) }
            // After the add, rows.size equals the id just given, so the returned Uri ends in that
            // id.
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // An empty cursor here means the contacts have no email addresses.
            if (uri == ContactsContract.CommonDataKinds.Email.CONTENT_URI) return cursor
            // Selection, arguments and sort order are ignored: any query other than the email one
            // gets every row, in insertion order.
            for (row in rows) cursor.addRow(projection!!.map { column ->
                when (column) {
                    // Phone queries ask for CONTACT_ID while rows store _ID, so that column is
                    // mapped. Every number is reported as mobile, and a column that was never put
                    // comes back null.
                    Phone.CONTACT_ID -> row.get(ContactsContract.Contacts._ID)
                    Phone.TYPE -> Phone.TYPE_MOBILE
                    else -> row.get(column)
                }
            })
            return cursor
        }

        /**
         * The app only inserts and queries, so these answer with nothing and change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    /**
     * Created fresh in setUp for each test and finished in tearDown.
     */
    private lateinit var run: VideoDetailsRun
    private val main get() = run.main

    @Before
    fun setUp() {
        run = VideoDetailsRun(
            StubBackend.Seed()
                .category(1, "Funny", "Funny ru", 1)
                .author(1, "Studio")
                .video(1, "Dancing Robot", 1, 120, 14, 1)
                .account("user", "user"),
            PricingPlan.FREE.intValue
        )
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted and the provider registered before launch, so the app can read
        // contacts from its very first screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        // These become contacts 1 to 3, with names in alphabetical order matching insertion order.
        for ((name, number) in listOf("Ann" to "5550101", "Bob" to "5550102", "Cid" to "5550103")) {
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Contacts.DISPLAY_NAME, name)
                put(Phone.NUMBER, number)
            })
        }

        // The video is downloaded first; only a stored video can be set for calls.
        run.launch()
        run.tapHomeCard("Dancing Robot")
        // On a video not yet stored, this button starts the download that finishDownloads
        // completes.
        run.click(R.id.actionBtn)
        run.finishDownloads()
        run.back()
    }

    @After
    fun tearDown() {
        run.finish()
    }

    /**
     * Only the list's child views are read, which are the rows laid out on screen; a row that
     * isn't laid out would be missing.
     */
    private fun rows(listId: Int): List<View> {
        val list = main.findViewById<ViewGroup>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A row's first shown text is taken to be its name, so a row whose name isn't first would be
     * matched by other text.
     */
    private fun names(listId: Int) = rows(listId).map { shownTexts(it).first() }

    private fun checkRow(listId: Int, name: String) {
        // first throws if no row shows that name. The checkbox toggles, so a second call on the
        // same row unticks it.
        rows(listId).first { shownTexts(it).first() == name }.findViewById<View>(R.id.contactCheckbox).performClick()
        run.settle()
    }

    /**
     * A set, so the check ignores the order of rows and any duplicate numbers.
     */
    private fun storedNumbers() = storedColumn("SELECT phone FROM phone_video").toSet()

    private fun openContacts() {
        run.click(R.id.actionBtn)
        // Once the video is stored, the same action button leads to the contacts screen instead of
        // downloading.
        assertEquals(R.id.contactsFragment, run.screen())
    }

    @Test
    fun settingTheVideoForTwoContactsAndAllIncomingStoresTheirNumbersAndTheDetailsListThem() {
        openContacts()
        assertEquals(listOf("Ann", "Bob", "Cid"), names(R.id.contactsRecycler))

        checkRow(R.id.contactsRecycler, "Ann")
        checkRow(R.id.contactsRecycler, "Bob")
        run.click(R.id.incomingCheckBox)
        run.click(R.id.setRingtoneBtn)

        assertEquals(R.id.systemVideoInfoFragment, run.screen())
        // The two checked contacts are stored by number, and "all incoming" is expected as the
        // extra value 1111111.
        assertEquals(setOf("5550101", "5550102", "1111111"), storedNumbers())
        // The details list shows the contacts in order, followed by the localized "all incoming"
        // label.
        assertEquals(listOf("Ann", "Bob", main.getString(R.string.all_incoming)), names(R.id.contactsRv))
    }

    @Test
    fun removingOneContactFromTheDetailsLeavesTheOthers() {
        openContacts()
        checkRow(R.id.contactsRecycler, "Ann")
        checkRow(R.id.contactsRecycler, "Bob")
        run.click(R.id.incomingCheckBox)
        run.click(R.id.setRingtoneBtn)

        // On the details list, clicking a row's checkbox takes that contact off the video.
        checkRow(R.id.contactsRv, "Bob")

        assertEquals(setOf("5550101", "1111111"), storedNumbers())
        assertEquals(listOf("Ann", main.getString(R.string.all_incoming)), names(R.id.contactsRv))
    }

    @Test
    fun theLibrarysSetTabListsTheVideoSetForCalls() {
        openContacts()
        checkRow(R.id.contactsRecycler, "Ann")
        run.click(R.id.setRingtoneBtn)
        run.back()

        run.click(R.id.libraryIcon)
        run.click(R.id.setOnCallsTab)

        // findFragment is given the activity's fragment manager, and !! fails the test if the set
        // tab is not found.
        val setTab = findFragment(SetVideoFragment::class.java, main.supportFragmentManager)!!
        val list = setTab.requireView().findViewById<RecyclerView>(R.id.universal_list)
        assertEquals(listOf("Dancing Robot"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.nameTv).text.toString() })
    }

    @Test
    fun theSaveButtonCountsTheCheckedContactsAndAllContactsIsStoredAsItsOwnNumber() {
        openContacts()
        checkRow(R.id.contactsRecycler, "Cid")
        checkRow(R.id.contactsRecycler, "Ann")
        // Ticking Cid and then Ann makes the count 2.
        assertEquals(main.getString(R.string.set_ringtone_for, 2), main.findViewById<Button>(R.id.setRingtoneBtn).text.toString())

        // A second click unticks Ann.
        checkRow(R.id.contactsRecycler, "Ann")
        run.click(R.id.allCheckBox)
        // The count drops to 1 because only Cid is still ticked: the all-contacts box adds nothing
        // to the count.
        assertEquals(main.getString(R.string.set_ringtone_for, 1), main.findViewById<Button>(R.id.setRingtoneBtn).text.toString())
        run.click(R.id.setRingtoneBtn)

        // All contacts is stored as its own value, 1111112, next to Cid's number and not in place
        // of it.
        assertEquals(setOf("5550103", "1111112"), storedNumbers())
    }

    @Test
    fun theUseSoundSwitchShowsOnceTheVideoIsSetForCallsAndIsKeptOnThePhone() {
        // Before the video is set for any contact, the switch is hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.soundSwitch).visibility)
        openContacts()
        checkRow(R.id.contactsRecycler, "Ann")
        run.click(R.id.setRingtoneBtn)

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.soundSwitch).visibility)
        run.click(R.id.soundSwitch)

        // The switch writes straight to the video's server_videos row, id 1 here, and "1" means
        // sound on.
        assertEquals(setOf("1"), storedColumn("SELECT sound_on FROM server_videos WHERE id = 1").toSet())
    }

    @Test
    fun searchShowsOnlyTheContactsWhoseNameOrNumberMatches() {
        openContacts()
        run.click(R.id.searchBtn)

        // "bo" matches Bob's name regardless of case.
        main.findViewById<EditText>(R.id.searchEdt).setText("bo")
        // The list is read only after a second of simulated time has passed since the text
        // changed.
        run.passSeconds(1)
        assertEquals(listOf("Bob"), names(R.id.contactsRecycler))

        // "0103" matches only part of Cid's number 5550103, so the search matches anywhere inside
        // a number.
        main.findViewById<EditText>(R.id.searchEdt).setText("0103")
        run.passSeconds(1)
        assertEquals(listOf("Cid"), names(R.id.contactsRecycler))
    }
}
