/*
 * Drives the call screen through one CallRun per test. Each test seeds contacts, videos and calls,
 * then opens CallActivity and clicks its views. It then checks the screen's texts, the video it
 * plays, the service's audio state and the ordered list of call requests the run records.
 * Second-call tests reach the SecondCallDialog as Robolectric's latest dialog. Notification tests
 * read the shadow NotificationManager and hand each saved intent to CallActionReceiver the way a
 * tap would deliver it.
 */
package talnetia.viewcallz.ui.activity

import android.app.NotificationManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import app.ui.dialogs2.SecondCallDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R
import talnetia.viewcallz.service.CallActionReceiver

/**
 * Calls as the default dialer gets them: the ringing screen with the caller's video, the in-call
 * screen, a second call during a call, and the ongoing-call notification.
 */
@RunWith(RobolectricTestRunner::class)
// The call timer reads the clock; instrumenting it lets the test move that clock.
@Config(instrumentedPackages = ["app.calling"])
class CallScreenTest {

    /**
     * setUp makes a fresh run before every test, so no call, contact or recorded request carries
     * over from one test to the next.
     */
    private lateinit var run: CallRun

    @Before
    fun setUp() {
        run = CallRun()
    }

    /**
     * Finishing the run after every test, including a failing one, keeps its state out of the
     * tests that follow.
     */
    @After
    fun tearDown() = run.finish()

    /**
     * Returns the view's text as a String so that assertEquals compares it with a plain literal.
     */
    private fun CallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun CallActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Settling after the click runs whatever the click posted. Without it, requests and screen
        // texts could still show the state from before the click.
        run.settle()
    }

    /**
     * The URI that Robolectric's VideoView shadow recorded; it is null if the screen never set
     * one.
     */
    private fun CallActivity.playing(): String? = shadowOf(findViewById<VideoView>(R.id.videoView)).videoURIString

    /** Anna calls and the user answers: the in-call screen for her active call. */
    private fun answeredCall(): Pair<CallActivity, Call> {
        run.addContact(ANNA, "Anna")
        val call = run.addCall(ANNA)
        val screen = run.openCallScreen().get()
        screen.click(R.id.btnAccept)
        // Accept only sends the answer request. The call becomes active only when the run moves it
        // there, as the system would.
        run.setState(call, Call.STATE_ACTIVE)
        run.settle()
        return screen to call
    }

    @Test
    fun contactsCallPlaysTheirVideoWithTheirNameAndAcceptAnswersIt() {
        run.addContact(ANNA, "Anna")
        run.setVideo(ANNA, "file:///videos/anna.mp4")
        run.addCall(ANNA)

        val screen = run.openCallScreen().get()

        // The caller's own video is the one chosen; the fallbacks used when there is none are
        // covered in CallVideoFallbackTest.
        assertEquals("file:///videos/anna.mp4", screen.playing())
        assertEquals("Anna", screen.text(R.id.tvName))
        screen.click(R.id.btnAccept)
        // Each request is recorded as the method name plus the number, in the order sent, so this
        // asserts that Accept sent exactly one answer.
        assertEquals(listOf("answerCall $ANNA"), run.requests)
    }

    @Test
    fun declineRejectsTheCall() {
        run.addCall(ANNA)
        val screen = run.openCallScreen().get()

        screen.click(R.id.btnDecline)

        assertEquals(listOf("rejectCall $ANNA"), run.requests)
    }

    @Test
    fun answeredCallShowsTheInCallScreenWithTimerMuteSpeakerTonesAndHangUp() {
        val (screen, _) = answeredCall()

        assertEquals("Anna", screen.text(R.id.tvName))
        run.passSeconds(3)
        // The timer starts with its first tick, a second after the call became active.
        assertEquals("00:00:02", screen.text(R.id.tvTime))

        // cbHold is checked against muting, not holding: after the click, the service's audio
        // state must report muted.
        screen.click(R.id.cbHold)
        assertTrue(run.service.callAudioState.isMuted)
        screen.click(R.id.cbSpeaker)
        assertEquals(CallAudioState.ROUTE_SPEAKER, run.service.callAudioState.route)
        // Clearing here leaves only the keypad and hang-up requests, so the expected list is
        // exactly stop tone, play tone, then disconnect.
        run.requests.clear()
        screen.findViewById<EditText>(R.id.etKeyboard).setText("5")
        screen.click(R.id.ivHangUp)
        assertEquals(listOf("stopDtmfTone $ANNA", "playDtmfTone $ANNA", "disconnectCall $ANNA"), run.requests)
    }

    @Test
    fun outgoingCallOpensTheInCallScreen() {
        // A dialing call goes straight to the in-call screen with no ringing step, and hang up is
        // the only request it sends.
        run.addCall(BOB, Call.STATE_DIALING)
        val screen = run.openCallScreen().get()

        // Only the digits of tvCallerInfo are compared, so any label or formatting around the
        // number does not matter.
        assertEquals(BOB, screen.text(R.id.tvCallerInfo).filter(Char::isDigit))
        screen.click(R.id.ivHangUp)
        assertEquals(listOf("disconnectCall $BOB"), run.requests)
    }

    /** Bob calls while the user talks to Anna: the dialog for his call. */
    private fun secondCall(): Pair<Call, Call> {
        val (_, first) = answeredCall()
        // Bob's call arrives while Anna's is active. Settling lets the dialog appear, and clearing
        // leaves each test only the dialog's requests.
        val second = run.addCall(BOB)
        run.settle()
        run.requests.clear()
        return first to second
    }

    /**
     * Casts whichever dialog was shown last, so the cast fails if another dialog opened after the
     * second-call one.
     */
    private fun secondCallDialog() = ShadowDialog.getLatestDialog() as SecondCallDialog

    private fun chooseInDialog(id: Int) {
        secondCallDialog().findViewById<View>(id).performClick()
        run.settle()
    }

    @Test
    fun secondCallAcceptHoldsTheCurrentCallAndAnswers() {
        secondCall()
        assertTrue(secondCallDialog().isShowing)
        // All three choices lie within the dialog's window, not cut off by it.
        val window = secondCallDialog().window!!.decorView
        for (id in listOf(R.id.buttonReject, R.id.buttonEnd, R.id.buttonAccept)) {
            val button = secondCallDialog().findViewById<View>(id)
            // The x offset from getLocationInWindow must be at least 0, and the button's right
            // edge must fit inside the window. For example, a 200-wide button at x 600 in a
            // 720-wide window fails.
            val left = IntArray(2).also { button.getLocationInWindow(it) }[0]
            assertTrue(left >= 0 && left + button.width <= window.width)
        }

        chooseInDialog(R.id.buttonAccept)

        // Anna is put on hold before Bob is answered, and in that order.
        assertEquals(listOf("holdCall $ANNA", "answerCall $BOB"), run.requests)
    }

    @Test
    fun secondCallRejectRejectsOnlyIt() {
        secondCall()

        chooseInDialog(R.id.buttonReject)

        assertEquals(listOf("rejectCall $BOB"), run.requests)
    }

    @Test
    fun secondCallEndEndsTheCurrentCallThenAnswers() {
        val (first, _) = secondCall()

        chooseInDialog(R.id.buttonEnd)
        // End only disconnects Anna at first; Bob is not answered yet.
        assertEquals(listOf("disconnectCall $ANNA"), run.requests)

        run.removeCall(first)
        // Bob is answered only once Anna's call has gone, so the answer waits for the first call's
        // removal.
        assertEquals(listOf("disconnectCall $ANNA", "answerCall $BOB"), run.requests)
    }

    @Test
    fun ongoingCallNotificationBringsTheCallScreenBack() {
        run.addContact(ANNA, "Anna")
        val call = run.addCall(ANNA)
        val controller = run.openCallScreen()
        controller.get().click(R.id.btnAccept)
        run.setState(call, Call.STATE_ACTIVE)
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        // Only notifications that carry a content intent count as the ongoing-call one.
        fun ongoing() = notifications.allNotifications.filter { it.contentIntent != null }
        // While the call screen is in front, no such notification is posted.
        assertTrue(ongoing().isEmpty())

        // Pausing and stopping the screen, as leaving it would, is what posts the ongoing
        // notification.
        controller.pause().stop()
        run.settle()
        val tap = shadowOf(ongoing().single().contentIntent).savedIntent
        // The pending intent's saved intent goes to the receiver directly, the way a tap would
        // deliver it.
        CallActionReceiver().onReceive(run.app, tap)

        val next = shadowOf(run.app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, next.component?.className)
        // Starting the screen again must take the notification away.
        controller.start()
        assertTrue(ongoing().isEmpty())
    }

    @Test
    fun ringingCallsNotificationOffersAnswerAndDeclineAndDeclineRejectsTheCall() {
        run.addCall(ANNA)
        // The ringing screen is left before anything is answered, so the ringing notification
        // stands in for it.
        run.openCallScreen().pause().stop()
        run.settle()

        // The ringing notification is the one with actions. Given the title order asserted next,
        // index 1 is Decline.
        val actions = notifications().single { it.actions != null }.actions
        assertEquals(listOf("Accept", "Decline"), actions.map { it.title.toString() })
        CallActionReceiver().onReceive(run.app, shadowOf(actions[1].actionIntent).savedIntent)

        assertEquals(listOf("rejectCall $ANNA"), run.requests)
    }

    @Test
    fun oneNotificationStandsForTheCallUntilItEnds() {
        val (_, call) = answeredCall()
        run.passSeconds(2)
        // Holding and resuming the call must not add a second notification.
        run.setState(call, Call.STATE_HOLDING)
        run.setState(call, Call.STATE_ACTIVE)
        run.passSeconds(2)

        // The content text is "Call " followed by the running hh:mm:ss timer.
        assertTrue(shadowOf(notifications().single()).contentText.matches(Regex("Call \\d\\d:\\d\\d:\\d\\d")))
        run.removeCall(call)
        // Removing the call takes its notification away with it.
        assertTrue(notifications().isEmpty())
    }

    private fun notifications() = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications

    companion object {
        /**
         * The numbers the calls come from. Requests and screen texts are compared against these
         * values.
         */
        const val ANNA = "5550100"
        const val BOB = "5550199"
    }
}
