package talnetia.viewcallz

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.VideoView
import app.constants.ResourceIds
import app.ui.dialogs.PopupDialog
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import talnetia.viewcallz.ui.activity.MainActivity
import talnetia.viewcallz.ui.activity.SplashActivity

/**
 * First launch and the main screen, through App and the manifest: the licence dialog, the intro
 * video on the first run only, and MainActivity with its header and bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend(StubBackend.Seed.defaults()).start().installAsBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun launchSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().also {
        ShadowLooper.idleMainLooper()
    }

    private fun licenceDialog(): PopupDialog? = ShadowDialog.getLatestDialog() as? PopupDialog

    @Test
    fun firstRunShowsTheLicenceDialog() {
        launchSplash()

        val dialog = licenceDialog()
        assertTrue(dialog!!.isShowing)
        assertFalse(prefs().getBoolean("license_accept", false))
    }

    @Test
    fun acceptingStoresTheLicencePlaysTheIntroOnceAndOpensTheMainScreen() {
        val splash = launchSplash().get()

        licenceDialog()!!.findViewById<View>(ResourceIds.positiveButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(prefs().getBoolean("license_accept", false))
        val videoView = splash.findViewById<VideoView>(R.id.videoView)
        assertEquals(View.VISIBLE, videoView.visibility)
        // Still the splash while the intro plays.
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(videoView).onCompletionListener.onCompletion(null)
        ShadowLooper.idleMainLooper()

        assertFalse(prefs().getBoolean("first_launch", true))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottomNav).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ivHelp).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.floatingSearchView).visibility)
    }

    @Test
    fun aLaterStartOpensTheMainScreenDirectly() {
        prefs().edit().putBoolean("license_accept", true).putBoolean("first_launch", false).commit()

        val splash = launchSplash().get()

        assertNull(licenceDialog())
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingTheLicenceEndsTheActivity() {
        val splash = launchSplash().get()

        licenceDialog()!!.findViewById<View>(ResourceIds.negativeButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(splash.isFinishing)
        assertFalse(prefs().getBoolean("license_accept", false))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun anAcceptedLicenceStillPlaysTheIntroUntilTheFirstRunIsDone() {
        prefs().edit().putBoolean("license_accept", true).commit()

        val splash = launchSplash().get()

        assertNull(licenceDialog())
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.videoView).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
