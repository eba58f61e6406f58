/*
 * Checks the order CallActivity uses to pick a ringing video when the caller has none of their
 * own. Each test sets videos under the ALL_CONTACTS and ALL_INCOMING keys, rings from ANNA, and
 * reads the URI recorded by the VideoView shadow. Whether Anna was added as a contact decides if
 * the all-contacts video may apply.
 */
package talnetia.viewcallz.ui.activity

import android.widget.TextView
import android.widget.VideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnetia.viewcallz.R

/**
 * Which video rings when the caller has none of their own: the all-contacts video for a contact,
 * then the all-incoming video, then the bundled one.
 */
@RunWith(RobolectricTestRunner::class)
class CallVideoFallbackTest {

    private lateinit var run: CallRun

    @Before
    fun setUp() {
        run = CallRun()
    }

    @After
    fun tearDown() = run.finish()

    /**
     * Adds a ringing call from the number and opens the call screen for it.
     */
    private fun ring(phone: String): CallActivity {
        run.addCall(phone)
        return run.openCallScreen().get()
    }

    private fun ringingVideo(phone: String): String? =
        shadowOf(ring(phone).findViewById<VideoView>(R.id.videoView)).videoURIString

    @Test
    fun contactWithoutOwnVideoGetsTheAllContactsVideo() {
        run.addContact(ANNA, "Anna")
        // Both shared videos are set, so the contact case must choose all-contacts over
        // all-incoming.
        run.setVideo(ALL_CONTACTS, "file:///videos/contacts.mp4")
        run.setVideo(ALL_INCOMING, "file:///videos/incoming.mp4")

        assertEquals("file:///videos/contacts.mp4", ringingVideo(ANNA))
    }

    @Test
    fun contactWithoutOwnOrAllContactsVideoGetsTheAllIncomingVideo() {
        run.addContact(ANNA, "Anna")
        run.setVideo(ALL_INCOMING, "file:///videos/incoming.mp4")

        assertEquals("file:///videos/incoming.mp4", ringingVideo(ANNA))
    }

    @Test
    fun unknownCallerSkipsTheAllContactsVideo() {
        run.setVideo(ALL_CONTACTS, "file:///videos/contacts.mp4")
        run.setVideo(ALL_INCOMING, "file:///videos/incoming.mp4")

        // Anna is not added as a contact here, so the all-contacts video must be passed over even
        // though it is set.
        val screen = ring(ANNA)

        assertEquals("file:///videos/incoming.mp4", shadowOf(screen.findViewById<VideoView>(R.id.videoView)).videoURIString)
        // An unknown caller's name is the app's unknown string resource.
        assertEquals(run.app.getString(R.string.unknown), screen.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun withNoVideoSetTheBundledVideoRings() {
        run.addContact(ANNA, "Anna")

        // With nothing set, the URI is an android.resource one built from the package name and the
        // id of R.raw.dice.
        assertEquals("android.resource://${run.app.packageName}/${R.raw.dice}", ringingVideo(ANNA))
    }

    companion object {
        const val ANNA = "5550100"
        /**
         * These two values are passed to setVideo in place of a phone number, to set the shared
         * videos.
         */
        const val ALL_INCOMING = "1111111"
        const val ALL_CONTACTS = "1111112"
    }
}
