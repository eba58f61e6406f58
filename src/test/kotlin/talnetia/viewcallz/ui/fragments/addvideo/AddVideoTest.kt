/*
 * Tests keeping a cut clip. start builds a CreateClipRun, writes the plan and, if given, a session
 * token into the default preferences, launches the app and cuts a clip. keep then picks local or
 * public storage in the dialog. saveLocally and publish fill the title on the fragment that opens
 * and press its button. Results are checked in the Library's lists, the local_videos table, the
 * backend's uploads and requests, the latest toast, and whether the fragment is still present.
 * Where a test depends on the rewarded ad, the ad's next load is set before start, and tearDown
 * always finishes the run.
 */
package talnetia.viewcallz.ui.fragments.addvideo

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import com.yandex.mobile.ads.rewarded.RewardedAd
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.CreateClipRun
import talnetia.viewcallz.ui.fragments.library.my.MyPrivateVideosFragment
import talnetia.viewcallz.ui.fragments.library.my.MyUploadedVideosFragment
import talnetia.viewcallz.ui.fragments.findFragment
import talnetia.viewcallz.ui.fragments.storedColumn
import java.io.File
import java.time.Duration

/**
 * Keeping a cut clip: on the phone under a title, or published to the server from a signed-in
 * profile; both behind the plan gate (a free plan watches the rewarded ad first, no plan yet opens
 * the plan choice).
 */
@RunWith(RobolectricTestRunner::class)
class AddVideoTest {

    /**
     * Set by start, which tearDown relies on, so every test must call start first.
     */
    private lateinit var run: CreateClipRun

    /** The app on [plan] (billing holds no purchase), maybe signed in, with a clip cut. */
    private fun start(plan: PricingPlan, seed: StubBackend.Seed = StubBackend.Seed().account("user", "user"), signedInAs: String? = null): File {
        run = CreateClipRun(seed)
        // The plan and the token go into one edit and are committed together before launch, so the
        // app starts on that plan and already signed in.
        val prefs = PreferenceManager.getDefaultSharedPreferences(run.app).edit().putInt("selected_pricing_plan", plan.intValue)
        // Only when signedInAs is given; the backend makes the token for that account, which must
        // be in seed.
        signedInAs?.let { prefs.putString("data_user", run.browse.backend.tokenFor(it)) }
        prefs.commit()
        run.launch()
        // Returns the clip file, so a test can compare it byte for byte with what was uploaded.
        return run.cutClip()
    }

    @After
    fun tearDown() {
        run.finish()
    }

    /** "On the phone" or "public", with the preview made. */
    private fun keep(where: Int) {
        // Picks the storage button in the open dialog; passSeconds(0) runs what is due now, and
        // settle drains what that queued.
        run.tapInDialog(where)
        run.browse.passSeconds(0)
        run.settle()
    }

    private fun saveLocally(title: String) {
        // !! throws if AddLocalVideoFragment is not on screen.
        val screen = run.find<AddLocalVideoFragment>()!!.requireView()
        screen.findViewById<EditText>(R.id.etTitleVideo).setText(title)
        screen.findViewById<View>(R.id.saveButton).performClick()
        run.settle()
    }

    private fun publish(title: String) {
        val screen = run.find<AddPublicVideoFragment>()!!.requireView()
        // The title is typed into etDescription and sent with btnUsername.
        screen.findViewById<EditText>(R.id.etDescription).setText(title)
        screen.findViewById<View>(R.id.btnUsername).performClick()
        run.settle()
    }

    /**
     * The names the Library lists on its "my" section's [tab]. Each tab is picked after a
     * neighbour, so its page comes up whichever tab was left picked; pages slide in, so time passes.
     */
    private fun libraryNames(tab: Int, page: Class<out Fragment>, listId: Int): List<String> {
        // With tab privateTab the neighbour is publicTab, and the other way round, so the last
        // click always changes the tab.
        val neighbour = if (tab == R.id.privateTab) R.id.publicTab else R.id.privateTab
        for (id in listOf(R.id.downloadedTab, R.id.myTab, neighbour, tab)) {
            run.main.findViewById<View>(id).performClick()
            // A second on the main looper lets the page slide finish before the next click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            run.settle()
        }
        val list = findFragment(page, run.main.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(listId)
        // !! throws for a position with no laid-out view holder, so every item must be on screen.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.nameTv).text.toString() }
    }

    /**
     * Reads the phone database directly, so the check does not depend on any screen.
     */
    private fun privateVideoNames(): List<String> = storedColumn("SELECT name FROM local_videos")

    @Test
    fun onThePhoneWithTitleBeachAddsTheClipToThePrivateList() {
        // Free plan: the rewarded ad comes first, and the stand-in has none, so the clip is saved.
        start(PricingPlan.FREE)
        keep(R.id.localStorageButton)

        saveLocally("Beach")

        // Saving closes the local screen.
        assertNull(run.find<AddLocalVideoFragment>())
        assertEquals(listOf("Beach"), libraryNames(R.id.privateTab, MyPrivateVideosFragment::class.java, R.id.universal_list))
    }

    @Test
    fun publicWithASignedInProfileUploadsTheClip() {
        // jane's Google account, her profile and her token are all present, so the app lets her
        // publish.
        val cut = start(PricingPlan.FREE, StubBackend.Seed().account("user", "user").googleUser("jane").profile("jane", "Jane"), "jane")
        keep(R.id.globalStorageButton)
        // Taken before publishing, because the fragment closes afterwards while this view is still
        // read.
        val progress = run.find<AddPublicVideoFragment>()!!.requireView().findViewById<TextView>(R.id.uploading_progress_tv)

        publish("Beach")

        assertEquals("Uploading: 100%", progress.text.toString())
        val uploads = run.browse.backend.uploadsOf("jane")
        assertEquals(listOf("Beach"), uploads.map { it.name })
        // The uploaded bytes must equal the cut file exactly.
        assertArrayEquals(cut.readBytes(), uploads.single().video)
        assertNull(run.find<AddPublicVideoFragment>())
        assertEquals(listOf("Beach"), libraryNames(R.id.publicTab, MyUploadedVideosFragment::class.java, R.id.videos_rv))
    }

    @Test
    fun publishingWithoutASignedInProfileUploadsNothing() {
        start(PricingPlan.FREE)
        keep(R.id.globalStorageButton)
        // Forgets the requests made while opening, so the check below sees only what publish sent.
        run.browse.backend.clearRequests()

        publish("Beach")

        assertEquals("Sign in and fill in your profile to publish videos", ShadowToast.getTextOfLatestToast())
        // No request path names video-customs, so nothing reached the uploads endpoint.
        assertTrue(run.browse.backend.requests().none { it.contains("video-customs") })
        assertNotNull(run.find<AddPublicVideoFragment>())
    }

    @Test
    fun aFreePlanSavesOnlyOnceTheRewardedAdIsEarned() {
        RewardedAd.fillNextLoad(false)
        start(PricingPlan.FREE)
        keep(R.id.localStorageButton)

        saveLocally("Beach")

        // The ad was shown and closed without the reward: nothing is saved.
        assertTrue(privateVideoNames().isEmpty())
        // The local screen stays open because nothing was saved.
        assertNotNull(run.find<AddLocalVideoFragment>())
    }

    @Test
    fun noPlanYetAsksForAPlanAndSavesNothing() {
        // UNSELECTED means no plan has been chosen, so the app asks for one.
        start(PricingPlan.UNSELECTED)
        keep(R.id.localStorageButton)

        // The plan question the start asks, left unanswered.
        run.settleUntil { run.dialogWith(R.id.planFree) != null }
        run.dialogWith(R.id.planFree)!!.dismiss()

        saveLocally("Beach")
        // Saving without a plan brings the question back; settleUntil waits because billing
        // answers on other threads, for at most five seconds.
        run.settleUntil { run.dialogWith(R.id.planFree) != null }

        assertNotNull(run.dialogWith(R.id.planFree))
        assertTrue(privateVideoNames().isEmpty())
        // The save screen stays open, because no plan was picked.
        assertNotNull(run.find<AddLocalVideoFragment>())
    }
}
