/*
 * Changes the calls' states the way the other side would, through CallRun, and checks how
 * CallActivity and its second-call dialog follow. Depending on the case, the dialog closes, the
 * screen finishes, or the screen switches to the ringing call. The helper builds the shared
 * starting point: Anna active with Bob waiting. Tests then end one call, either by removing it or
 * by setting STATE_DISCONNECTED. They assert on the dialog, the screen's finishing flag, the
 * number shown and the recorded requests.
 */
package talnetia.viewcallz.ui.activity

import android.telecom.Call
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import talnetia.viewcallz.R

/**
 * How the call screen follows the calls' states when the other side acts.
 */
@RunWith(RobolectricTestRunner::class)
class CallStateRulesTest {

    /**
     * setUp replaces the run before every test, so no call state carries over.
     */
    private lateinit var run: CallRun

    @Before
    fun setUp() {
        run = CallRun()
    }

    @After
    fun tearDown() = run.finish()

    /** The user talks to Anna while Bob's call waits. */
    private fun annaInCallWhileBobRings(): Triple<CallActivity, Call, Call> {
        val first = run.addCall(ANNA)
        val screen = run.openCallScreen().get()
        // The click is not settled on its own. The settle after Bob's call is added runs
        // everything together, which brings up the dialog.
        screen.findViewById<View>(R.id.btnAccept).performClick()
        run.setState(first, Call.STATE_ACTIVE)
        val second = run.addCall(BOB)
        run.settle()
        return Triple(screen, first, second)
    }

    @Test
    fun callerHangingUpWhileRingingStopsTheVideoAndClosesTheScreen() {
        val call = run.addCall(ANNA)
        val screen = run.openCallScreen().get()

        run.removeCall(call)

        // The video must be stopped, not just paused, and the activity must be finishing.
        assertEquals(ShadowVideoView.STOP, shadowOf(screen.findViewById<VideoView>(R.id.videoView)).currentVideoState)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aWaitingCallThatEndsOnlyClosesItsDialog() {
        val (screen, _, second) = annaInCallWhileBobRings()
        val dialog = ShadowDialog.getLatestDialog()

        // Only the waiting call goes; the dialog must close while the screen stays on for Anna.
        run.removeCall(second)

        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun whenTheCurrentCallEndsTheWaitingCallRingsOnTheScreen() {
        val (screen, first, _) = annaInCallWhileBobRings()
        val dialog = ShadowDialog.getLatestDialog()

        // Here the first call ends by changing state rather than by removal, and the settle lets
        // the screen switch to Bob.
        run.setState(first, Call.STATE_DISCONNECTED)
        run.settle()

        assertFalse(dialog.isShowing)
        assertEquals(BOB, screen.findViewById<TextView>(R.id.tvNumber).text.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun whenTheAnsweredWaitingCallEndsTheHeldCallResumesAndANewCallWaitsBehindIt() {
        val (screen, first, second) = annaInCallWhileBobRings()
        // Accept from the dialog, then the states the system would set in response: Anna held, Bob
        // active.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonAccept).performClick()
        run.setState(first, Call.STATE_HOLDING)
        run.setState(second, Call.STATE_ACTIVE)
        run.requests.clear()

        run.removeCall(second)
        // Removing Bob's call must resume Anna's held call with a single unhold request.
        assertEquals(listOf("unholdCall $ANNA"), run.requests)

        run.setState(first, Call.STATE_ACTIVE)
        // Carol arrives while Anna is active again. When Anna's call ends, Carol's number must
        // show, so the waiting rule still holds after a hold and resume.
        run.addCall(CAROL)
        run.setState(first, Call.STATE_DISCONNECTED)
        run.settle()
        assertEquals(CAROL, screen.findViewById<TextView>(R.id.tvNumber).text.toString())
    }

    companion object {
        const val ANNA = "5550100"
        const val BOB = "5550199"
        const val CAROL = "5550142"
    }
}
