/*
 * Plays the phone's side of calls for tests: it builds MainActivity, sends RxJava's io scheduler
 * to one background thread, and feeds calls to CallService much as Telecom does. A test typically
 * adds contacts and videos for numbers, adds a call, changes its state, opens the CallActivity the
 * service started, and calls finish at the end. settle keeps draining the io thread and the main
 * looper until both stay quiet twice in a row. Contacts live in a companion map that the
 * AddressBook provider reads, and every method the app calls on a call's adapter is recorded in
 * requests.
 */
package talnetia.viewcallz.ui.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.Phone
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import app.data.database.VideoStorageRepository
import backend.StubBackend
import com.android.internal.telecom.IInCallAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.PhoneVideo
import talnetia.data.db.entity.VideoUri
import talnetia.viewcallz.App
import talnetia.viewcallz.service.CallService
import talnetia.viewcallz.ui.fragments.BrowseRun
import talnetia.viewcallz.ui.fragments.phoneDatabase
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The app started as a user starts it, holding the dialer role, with the phone's side played by
 * the test: the address book answers from [addContact], calls are added to CallService as Telecom
 * adds them, and what the app asks of a call (answer, reject, hold, ...) is kept in [requests].
 * The app's io work runs on one background thread, as Room wants it off the main thread.
 */
class CallRun(defaultDialer: Boolean = true) {
    /**
     * Built with the default seed; passSeconds, settle and finish delegate part of their work to
     * it.
     */
    private val browse = BrowseRun(StubBackend.Seed.defaults())
    val app = RuntimeEnvironment.getApplication() as App
    val mainScreen: ActivityController<MainActivity>
    /**
     * Read from the controller on each access, so it is the same activity that setup created.
     */
    val main: MainActivity get() = mainScreen.get()

    /** What the app asked Telecom, as "answerCall 5550100", "holdCall 5550100", ... */
    val requests = mutableListOf<String>()

    /**
     * One core and one maximum thread over an unbounded queue: io tasks run one at a time in
     * submission order, which settle relies on to know when all queued work is done.
     */
    private val ioThread = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())

    init {
        // Set before MainActivity is built, so work the screen schedules on the io scheduler
        // during setup already runs on ioThread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(ioThread) }
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        shadowOf(app.getSystemService(TelecomManager::class.java))
            .setDefaultDialerPackage(if (defaultDialer) app.packageName else PHONE_DIALER)
        // Registers AddressBook under the contacts authority, so the app's contact queries reach
        // it.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        // people belongs to the companion and outlives any one CallRun, so it is cleared here to
        // keep contacts from an earlier test from showing up.
        people.clear()
        settle()
    }

    /**
     * Created on first use, normally the first addCall, after MainActivity is already set up.
     */
    val service: CallService by lazy { Robolectric.buildService(CallService::class.java).create().get() }

    fun addContact(phone: String, name: String) {
        people[phone] = name
    }

    /** Stores [uri] as the video for [phone] in the app's own database, as setting it on a contact does. */
    fun setVideo(phone: String, uri: String) {
        val db = phoneDatabase()
        val repository = VideoStorageRepository(db.getDownloadDao(), db.getTokenDao(), db.getPurchaseDao(), db.getUserDao())
        // A local video named after the phone with sound on. Its generated id links the URI row
        // through lvid (svid stays null), and that row's uvid links the number, so three rows make
        // one phone-to-video link. The database is closed once they are written.
        val localId = repository.insertLocalVideo(LocalVideo(0, phone, "file:///preview.png", true)).toInt()
        val uvid = repository.insertVideoUri(VideoUri(0, null, localId, uri)).toInt()
        repository.savePhoneVideos(listOf(PhoneVideo(phone, uvid))).blockingAwait()
        db.close()
    }

    /** A call from [phone] in [state], added to CallService as Telecom adds it. */
    fun addCall(phone: String, state: Int = Call.STATE_RINGING): Call {
        // Every call the app makes on this call's adapter is recorded as the method name and the
        // number, for example answerCall <phone>, and returns null.
        val adapter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, _ ->
            requests.add("${method.name} $phone")
            null
        }
        // Call has no public constructor, so it is built by reflection with no Phone, an id of
        // call- plus the number, the recording adapter and the app's package.
        val call = ReflectionHelpers.callConstructor(
            Call::class.java,
            ClassParameter.from(Phone::class.java, null),
            ClassParameter.from(String::class.java, "call-$phone"),
            ClassParameter.from(InCallAdapter::class.java, InCallAdapter(adapter as IInCallAdapter)),
            ClassParameter.from(String::class.java, app.packageName),
            ClassParameter.from(Int::class.javaPrimitiveType!!, 35)
        )
        // The details carry a tel: handle so the app can read the number, and the state is set
        // both in the details and on the call itself.
        shadowOf(call).setDetails(
            CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", phone, null)).setState(state).build()
        )
        shadowOf(call).setState(state)
        // The call is put in the service's list before onCallAdded runs, the order Telecom uses.
        shadowOf(service).addCall(call)
        service.onCallAdded(call)
        ShadowLooper.idleMainLooper()
        return call
    }

    /** Telecom reports a new state of [call]. */
    fun setState(call: Call, state: Int) {
        shadowOf(call).setState(state)
        // setState only changes the stored value; triggerStateChanged is what runs the callbacks
        // registered on the call.
        shadowOf(call).triggerStateChanged(state)
        ShadowLooper.idleMainLooper()
    }

    /** Telecom removes [call] once it has ended. */
    fun removeCall(call: Call) {
        // The call is moved to disconnected before it is removed, so state callbacks run before
        // onCallRemoved.
        setState(call, Call.STATE_DISCONNECTED)
        shadowOf(service).removeCall(call)
        service.onCallRemoved(call)
        ShadowLooper.idleMainLooper()
    }

    /** Opens the call screen the service asked for. */
    fun openCallScreen(): ActivityController<CallActivity> {
        // Takes started intents until a CallActivity one turns up, dropping any others. The
        // sequence stops at the first null, so first throws if no call screen was requested.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == CallActivity::class.java.name }
        return Robolectric.buildActivity(CallActivity::class.java, intent).setup().also { settle() }
    }

    /** Moves the clock and the app's timers on, one second at a time. */
    fun passSeconds(seconds: Long) {
        repeat(seconds.toInt()) {
            // One second per step, so timers due each second fire in order while the backend clock
            // moves in step.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            browse.passSeconds(1)
        }
        settle()
    }

    /** Runs what is queued: person lookups and other background work, then the main thread. */
    fun settle() {
        // A round of main-thread work can queue io work and the reverse, so one quiet check is not
        // enough: the loop ends only after two quiet rounds in a row.
        var quietRounds = 0
        while (quietRounds < 2) {
            // Waiting on an empty task means every task queued before it has finished, since the
            // single thread runs them in order.
            ioThread.submit {}.get()
            browse.passSeconds(0)
            browse.settle(main)
            // Quiet means nothing queued, nothing running on ioThread, and no pending messages on
            // the main looper.
            val quiet = ioThread.queue.isEmpty() && ioThread.activeCount == 0 && shadowOf(Looper.getMainLooper()).isIdle
            quietRounds = if (quiet) quietRounds + 1 else 0
        }
    }

    fun finish() {
        browse.finish()
        // shutdownNow drops io tasks still waiting in the queue.
        ioThread.shutdownNow()
    }

    companion object {
        /** The phone's own dialer, default until the app takes the role. */
        const val PHONE_DIALER = "com.android.dialer"

        /** The address book: number to display name. */
        val people = mutableMapOf<String, String>()
    }

    /** The system's contacts provider, answering the number lookup the app makes. */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true

        override fun query(
            uri: Uri, projection: Array<out String>?, selection: String?,
            selectionArgs: Array<out String>?, sortOrder: String?
        ): Cursor {
            // Without a projection the cursor offers the id and display name columns.
            val columns = projection ?: arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME)
            val cursor = MatrixCursor(columns)
            // The number is read from the first selection argument; a query without one gets an
            // empty cursor.
            val number = selectionArgs?.firstOrNull() ?: return cursor
            // PhoneNumberUtils.compare matches numbers written differently. Matching people get
            // ids from 1 upward in order, and columns other than the id and the name are null.
            people.entries.filter { PhoneNumberUtils.compare(it.key, number) }.forEachIndexed { index, person ->
                cursor.addRow(columns.map { column ->
                    when (column) {
                        ContactsContract.Contacts._ID -> index + 1
                        ContactsContract.Contacts.DISPLAY_NAME -> person.value
                        else -> null
                    }
                })
            }
            return cursor
        }

        /**
         * The provider only answers queries: writes change nothing and report no result or zero
         * rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
