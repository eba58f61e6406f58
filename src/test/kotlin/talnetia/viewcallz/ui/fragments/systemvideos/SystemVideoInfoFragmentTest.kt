/*
 * Runs the curated video details screen through VideoDetailsRun on a seed with one category, one
 * author and one video. openDetails builds the run for a given plan, launches the app and taps the
 * Home card. Each test then clicks, settles and checks the screen, the backend's requests and
 * counters, the DownloadManager requests and the files written. finishDownloads fetches the
 * backend's file into the path the app asked for, so byte checks compare against servedVideo.
 * Since run is only created inside openDetails, every test must call it first, and tearDown relies
 * on that too.
 */
package talnetia.viewcallz.ui.fragments.systemvideos

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.VideoView
import androidx.test.platform.app.InstrumentationRegistry
import backend.StubBackend
import com.yandex.mobile.ads.rewarded.RewardedAd
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.VideoDetailsRun
import talnetia.viewcallz.ui.fragments.shownTexts

/**
 * A curated video's details, opened from a card on Home: its data from the server, watching it,
 * downloading it (after the rewarded ad on the free plan) and deleting the copy.
 */
@RunWith(RobolectricTestRunner::class)
class SystemVideoInfoFragmentTest {

    private lateinit var run: VideoDetailsRun

    /**
     * Each test builds its own run so the plan can differ; the default FREE is the plan whose
     * label asks for an ad before downloading.
     */
    private fun openDetails(plan: PricingPlan = PricingPlan.FREE) {
        // Video 1 starts at 120 views, the count the details show and that playing raises to 121.
        run = VideoDetailsRun(
            StubBackend.Seed()
                .category(1, "Funny", "Funny ru", 1)
                .author(1, "Studio")
                .video(1, "Dancing Robot", 1, 120, 14, 1)
                .account("user", "user"),
            plan.intValue
        )
        run.launch()
        run.tapHomeCard("Dancing Robot")
    }

    @After
    fun tearDown() {
        run.finish()
    }

    private fun actionText() = run.main.findViewById<Button>(R.id.actionBtn).text.toString()

    /**
     * Returns the visibility, so tests compare it with View.GONE or View.VISIBLE.
     */
    private fun deleteButton() = run.main.findViewById<View>(R.id.deleteBtn).visibility

    /**
     * Fetches the file the backend serves for video 1 by its uuid, to compare with the bytes
     * finishDownloads wrote.
     */
    private fun servedVideo(): ByteArray =
        URL(run.backend.url() + "files/videos/" + run.backend.video(1).uuid + ".mp4").readBytes()

    @Test
    fun tappingACardOnHomeOpensItsDetailsFromTheServer() {
        openDetails()

        assertEquals(R.id.systemVideoInfoFragment, run.screen())
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/videos/1") })
        val texts = shownTexts(run.main.findViewById(R.id.scrollView))
        assertTrue(texts.containsAll(listOf("Dancing Robot", "Studio", "Funny", "120 views")))
        assertEquals(run.main.getString(R.string.video_action_download_for_ad), actionText())
        // Nothing is stored yet, so there is nothing to delete.
        assertEquals(View.GONE, deleteButton())
    }

    @Test
    fun playOpensThePlayerAndTheViewIsReported() {
        openDetails()

        run.click(R.id.playBtn)

        assertEquals(R.id.videoFragment, run.screen())
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/videos/1/view") })
        // The backend counted the reported view: the 120 seeded plus one.
        assertEquals(121, run.backend.video(1).views)
    }

    @Test
    fun theVideoEndingAfterTheAppCameBackReturnsToTheDetails() {
        openDetails()
        run.click(R.id.playBtn)

        // Takes the activity through pause, stop, restart, start and resume while the player is
        // open, as when the app leaves and comes back.
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(run.main)
            callActivityOnStop(run.main)
            callActivityOnRestart(run.main)
            callActivityOnStart(run.main)
            callActivityOnResume(run.main)
        }
        run.settle()
        // Ends playback by calling the VideoView's completion listener directly.
        shadowOf(run.main.findViewById<VideoView>(R.id.videoView)).onCompletionListener.onCompletion(null)
        run.settle()

        assertEquals(R.id.systemVideoInfoFragment, run.screen())
    }

    @Test
    fun downloadStoresTheFileAndTheVideoThenShowsAsDownloaded() {
        RewardedAd.fillNextLoad(true)
        openDetails()

        run.click(R.id.actionBtn)
        val files = run.finishDownloads()

        assertEquals(1, files.size)
        // The file lands in the app's external Movies directory.
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), files[0].parentFile)
        assertArrayEquals(servedVideo(), files[0].readBytes())
        // A finished download plays the video; back on its details it shows as stored.
        assertEquals(R.id.videoFragment, run.screen())
        run.back()
        assertEquals(run.main.getString(R.string.video_action_set_for_call), actionText())
        assertEquals(View.VISIBLE, deleteButton())
    }

    @Test
    fun aDownloadTriedAgainOnceBackOnlineShowsAsDownloaded() {
        openDetails()
        run.offline {
            run.click(R.id.actionBtn)
            assertTrue(run.requestedDownloads().isEmpty())
        }
        run.click(R.id.actionBtn)
        run.finishDownloads()

        assertEquals(R.id.videoFragment, run.screen())
        run.back()
        assertEquals(run.main.getString(R.string.video_action_set_for_call), actionText())
    }

    @Test
    fun onTheFreePlanAnAdClosedBeforeItsRewardDownloadsNothing() {
        // Primes the next rewarded ad load with false, the case this test expects to download
        // nothing.
        RewardedAd.fillNextLoad(false)
        openDetails()

        run.click(R.id.actionBtn)

        assertTrue(run.requestedDownloads().isEmpty())
    }

    @Test
    fun withNoPlanChosenDownloadAsksForAPlan() {
        // UNSELECTED stores no chosen plan, so the start raises the plan question.
        openDetails(PricingPlan.UNSELECTED)
        // The plan question the start asks comes first.
        run.settleUntil { ShadowDialog.getShownDialogs().isNotEmpty() }
        // Dialogs already shown, so the check below only counts one raised by the tap.
        val dialogs = ShadowDialog.getShownDialogs().size

        run.click(R.id.actionBtn)
        // settleUntil keeps settling for up to five seconds, since billing answers on coroutine
        // threads that a single settle does not wait for.
        run.settleUntil { ShadowDialog.getShownDialogs().size > dialogs }

        // The plan choice runs through billing, whose stand-in answers with the payment error.
        assertTrue(run.requestedDownloads().isEmpty())
        assertTrue(ShadowDialog.getShownDialogs().size > dialogs)
    }

    @Test
    fun shareSendsTheVideoAndItsAuthor() {
        openDetails()
        // Some app on the phone takes shared text.
        shadowOf(run.main.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } }
        )

        run.click(R.id.shareBtn)

        // nextStartedActivity returns the intent the app started; its text names the title and the
        // author.
        val shared = shadowOf(run.main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Watch \"Dancing Robot\" by Studio on ViewCallz", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun deletingTheDownloadedCopyRemovesTheFile() {
        openDetails()
        run.click(R.id.actionBtn)
        // single fails unless exactly one download was requested.
        val file = run.finishDownloads().single()
        // Leaves the player that the finished download opened, back to the details.
        run.back()

        run.click(R.id.deleteBtn)
        run.answerDialog(Dialog.BUTTON_POSITIVE)

        assertFalse(file.exists())
        // With the copy gone, the button shows the ad download label again.
        assertEquals(run.main.getString(R.string.video_action_download_for_ad), actionText())
        assertEquals(View.GONE, deleteButton())
    }
}
