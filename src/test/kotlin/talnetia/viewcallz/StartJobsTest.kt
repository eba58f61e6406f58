/*
 * Drives SplashActivity and MainActivity through Robolectric, with StubBackend started before each
 * test and stopped after it. First-run state lives in the default shared preferences under
 * license_accept and first_launch. Each test either writes those flags before launching or reads
 * them after clicking through. After every launch or click the main looper is idled, so posted
 * work runs before the checks. The splash tests go from the licence dialog to the intro video to
 * MainActivity, and one test walks the bottom bar through the nav host nested in HomeFragment.
 */
package talnetia.viewcallz

import android.content.ContextWrapper
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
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
import talnetia.viewcallz.ui.fragments.HomeFragment

/**
 * First launch and the main screen, through App and the manifest: the licence dialog, the intro
 * video on the first run only, and MainActivity with its header and bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // Installed before any activity is built, so the app's requests reach this backend.
        backend = StubBackend(StubBackend.Seed.defaults()).start().installAsBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Robolectric gives each test a fresh application, so every test starts with neither flag
     * stored.
     */
    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun launchSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().also {
        ShadowLooper.idleMainLooper()
    }

    /** The licence dialog the given splash shows, if it shows one. */
    private fun licenceDialog(splash: SplashActivity): PopupDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<PopupDialog>().lastOrNull { dialog ->
            dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === splash }
        }

    private fun openMainScreen(): MainActivity {
        // commit writes both flags before MainActivity is built. With both set the splash flow is
        // not part of this path.
        prefs().edit().putBoolean("license_accept", true).putBoolean("first_launch", false).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun acceptingStoresTheLicencePlaysTheIntroOnceAndOpensTheMainScreen() {
        val splash = launchSplash().get()

        // The !! fails the test at once if the splash showed no licence dialog.
        licenceDialog(splash)!!.findViewById<View>(ResourceIds.positiveButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(prefs().getBoolean("license_accept", false))
        val videoView = splash.findViewById<VideoView>(R.id.videoView)
        assertEquals(View.VISIBLE, videoView.visibility)
        // Still the splash while the intro plays.
        assertNull(shadowOf(splash).nextStartedActivity)

        // Robolectric's VideoView plays nothing, so the end of the intro is signalled by calling
        // the completion listener by hand, with no media player.
        shadowOf(videoView).onCompletionListener.onCompletion(null)
        ShadowLooper.idleMainLooper()

        assertFalse(prefs().getBoolean("first_launch", true))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Built from the intent the splash started, as the system would start it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottomNav).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ivHelp).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.searchBtn).visibility)
        // Nobody is signed in, so the header offers the settings instead of a greeting.
        assertEquals(main.getString(R.string.settings), main.findViewById<TextView>(R.id.tvEmail).text.toString())
    }

    @Test
    fun theBottomBarMovesBetweenHomePublicAndLibrary() {
        val main = openMainScreen()
        val home = FragmentManager.findFragment<HomeFragment>(main.findViewById(R.id.homeNavHostFragment))
        // The inner NavHostFragment has the same id as the host view looked up in the activity;
        // its controller is the one the bottom bar moves.
        val tabs = (home.childFragmentManager.findFragmentById(R.id.homeNavHostFragment) as NavHostFragment).navController
        val searchButton = main.findViewById<View>(R.id.searchBtn)
        // The home tab, system videos, is where the bar starts.
        assertEquals(R.id.systemVideosFragment, tabs.currentDestination!!.id)

        main.findViewById<View>(R.id.publicIcon).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.publicVideosFragment, tabs.currentDestination!!.id)
        assertEquals(View.VISIBLE, searchButton.visibility)

        main.findViewById<View>(R.id.libraryIcon).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.libraryFragment, tabs.currentDestination!!.id)
        // Search belongs to the catalogue tabs only.
        assertEquals(View.GONE, searchButton.visibility)

        main.findViewById<View>(R.id.homeIcon).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.systemVideosFragment, tabs.currentDestination!!.id)
        assertEquals(View.VISIBLE, searchButton.visibility)
    }

    @Test
    fun aLaterStartOpensTheMainScreenDirectly() {
        // Both flags set before launch means a later start: no dialog, no intro, MainActivity at
        // once.
        prefs().edit().putBoolean("license_accept", true).putBoolean("first_launch", false).commit()

        val splash = launchSplash().get()

        assertNull(licenceDialog(splash))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingTheLicenceEndsTheActivity() {
        val splash = launchSplash().get()

        // Declining via the dialog's negative button.
        licenceDialog(splash)!!.findViewById<View>(ResourceIds.negativeButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(splash.isFinishing)
        // The refusal stores nothing, so license_accept reads as its default false and the dialog
        // is shown again on the next launch.
        assertFalse(prefs().getBoolean("license_accept", false))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun anAcceptedLicenceStillPlaysTheIntroUntilTheFirstRunIsDone() {
        // Only the licence is stored, first_launch is not: the dialog is skipped, but the intro
        // plays and nothing else is started yet.
        prefs().edit().putBoolean("license_accept", true).commit()

        val splash = launchSplash().get()

        assertNull(licenceDialog(splash))
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.videoView).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
