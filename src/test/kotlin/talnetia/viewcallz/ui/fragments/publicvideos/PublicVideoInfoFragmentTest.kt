/*
 * Drives the public video details screen through VideoDetailsRun against a seeded StubBackend on
 * the free plan. Each test reaches the details either by tapping a row in the Public tab or by
 * navigating with an own-upload model. It then checks the requests the server received, the videos
 * the backend still holds and the destination the nav controller ends on. Every click or
 * navigation is followed by a settle, so io work and main-looper posts have finished before
 * assertions read the screen or the backend.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.constants.VideoDirections
import backend.StubBackend
import com.yandex.mobile.ads.rewarded.RewardedAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.VideoDetailsRun
import talnetia.viewcallz.ui.fragments.shownTexts

/**
 * A public video's details: opened from the Public tab with its data from the server, downloaded
 * and set for calls, and the user's own upload deleted from the server.
 */
@RunWith(RobolectricTestRunner::class)
class PublicVideoInfoFragmentTest {

    private lateinit var run: VideoDetailsRun
    private val main get() = run.main

    @Before
    fun setUp() {
        // The seed holds two active custom videos: id 1 by jane, whose 31 the details show as "31
        // views", and id 2 by the logged-in user with 7.
        run = VideoDetailsRun(
            StubBackend.Seed()
                .account("user", "user").profile("user", "Me")
                .googleUser("jane").profile("jane", "Jane")
                .customVideo(1, "Jane's Clip", "jane", "ACTIVE", 31)
                .customVideo(2, "My Clip", "user", "ACTIVE", 7),
            PricingPlan.FREE.intValue
        )
        // launch settles once, so Home is already on screen when each test begins.
        run.launch()
    }

    @After
    fun tearDown() {
        // Shuts the io thread and clears the task executor delegate IoThread set, then finishes
        // the browse run.
        run.finish()
    }

    /**
     * Switches to the Public tab, then taps the row whose texts include the title; first throws if
     * no row shows it, so an empty or unloaded list fails here.
     */
    private fun openJanesClip() {
        main.findViewById<View>(R.id.publicIcon).performClick()
        // Lets the Public list load from the server before its rows are read.
        run.settle()
        val list = main.findViewById<RecyclerView>(R.id.universal_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Jane's Clip" in shownTexts(it) }.performClick()
        run.settle()
    }

    @Test
    fun tappingAPublicVideoOpensItsDetailsFromTheServer() {
        openJanesClip()

        assertEquals(R.id.publicVideoInfoFragment, run.screen())
        // A prefix match, so anything after the id in the request line still counts.
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/video-customs/1") })
        assertTrue(shownTexts(main.findViewById(R.id.scrollView)).containsAll(listOf("Jane's Clip", "Jane", "31 views")))
        // Someone else's video: nothing of it can be deleted.
        assertEquals(View.GONE, main.findViewById<View>(R.id.deleteBtn).visibility)
    }

    @Test
    fun theUserDeletesTheirOwnUploadFromTheServer() {
        // Only the id and uuid have to match the backend's video 2 for the DELETE to reach it;
        // isMyVideo marks it as the user's own.
        val me = run.backend.profileOf("user")
        val own = VideoCustomContentModel(2, run.backend.customVideo(2).uuid, "My Clip",
            author = Author(me.id, me.name, null, null, null, null, null, null, null, null, false),
            isMyVideo = true)
        // As the Library's list of own uploads opens it.
        Navigation.findNavController(main, R.id.mainNavHostFragment).navigate(VideoDirections.toPublicVideoInfo(own))
        run.settle()

        run.click(R.id.deleteBtn)
        // The delete asks first; the positive button goes on with it.
        run.answerDialog(Dialog.BUTTON_POSITIVE)

        assertTrue(run.backend.requests().any { it.startsWith("DELETE /api/video-customs/2") })
        assertNull(run.backend.customVideo(2))
        assertEquals(R.id.homeFragment, run.screen())
    }

    @Test
    fun aDownloadedPublicVideoPlaysThenIsSetForCalls() {
        // Primes the next rewarded ad load with true before the download tap needs it.
        RewardedAd.fillNextLoad(true)
        openJanesClip()
        run.click(R.id.actionBtn)
        // Writes the served file and broadcasts the completion, after which the app opens the
        // player.
        run.finishDownloads()
        // A finished download plays the video; back on its details it can be set for calls.
        assertEquals(R.id.videoFragment, run.screen())
        run.back()
        assertEquals(main.getString(R.string.video_action_set_for_call), main.findViewById<Button>(R.id.actionBtn).text.toString())

        // No ad is loaded this time: the code's own path goes on to the contacts.
        run.click(R.id.actionBtn)

        // Reaching contacts without the unknown-error toast shows the set-for-calls path went
        // through.
        assertEquals(R.id.contactsFragment, run.screen())
        assertNotEquals(main.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDownloadTriedAgainOnceBackOnlineCanBeSetForCalls() {
        openJanesClip()
        // The assertion runs inside the block, while no network exists, so the tap must have
        // requested nothing.
        run.offline {
            run.click(R.id.actionBtn)
            assertTrue(run.requestedDownloads().isEmpty())
        }
        // With the networks back, the same button starts the download.
        run.click(R.id.actionBtn)
        run.finishDownloads()

        assertEquals(R.id.videoFragment, run.screen())
        run.back()
        assertEquals(main.getString(R.string.video_action_set_for_call), main.findViewById<Button>(R.id.actionBtn).text.toString())
    }
}
