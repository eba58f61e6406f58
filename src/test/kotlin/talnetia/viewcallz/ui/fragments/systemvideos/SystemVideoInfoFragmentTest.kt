package talnetia.viewcallz.ui.fragments.systemvideos

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import backend.StubBackend
import java.net.URL
import com.yandex.mobile.ads.rewarded.RewardedAd
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.BrowseRun
import talnetia.viewcallz.ui.fragments.choosePlan
import talnetia.viewcallz.ui.fragments.click
import talnetia.viewcallz.ui.fragments.currentScreen
import talnetia.viewcallz.ui.fragments.finishDownloads
import talnetia.viewcallz.ui.fragments.requestedDownloads
import talnetia.viewcallz.ui.fragments.shownTexts
import talnetia.viewcallz.ui.fragments.tapHomeCard

/**
 * A curated video's details, opened from a card on Home: its data from the server, watching it,
 * downloading it (after the rewarded ad on the free plan), sharing it and deleting the copy.
 */
@RunWith(RobolectricTestRunner::class)
class SystemVideoInfoFragmentTest {

    private lateinit var run: BrowseRun

    @Before
    fun setUp() {
        run = BrowseRun(
            StubBackend.Seed()
                .category(1, "Funny", "Funny ru", 1)
                .author(1, "Studio")
                .video(1, "Dancing Robot", 1, 120, 14, 1)
                .account("user", "user")
        )
        choosePlan(PricingPlan.FREE.intValue)
    }

    @After
    fun tearDown() {
        run.finish()
    }

    private fun openDetails(): MainActivity {
        val main = run.launchMain()
        tapHomeCard(run, main, "Dancing Robot")
        return main
    }

    private fun actionText(main: MainActivity) = main.findViewById<Button>(R.id.actionBtn).text.toString()

    private fun moviesDir() = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!

    @Test
    fun tappingACardOnHomeOpensItsDetailsFromTheServer() {
        val main = openDetails()

        assertEquals(R.id.systemVideoInfoFragment, currentScreen(main))
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/videos/1") })
        val texts = shownTexts(main.findViewById(R.id.scrollView))
        assertTrue(texts.containsAll(listOf("Dancing Robot", "Studio", "Funny", "120 views")))
        assertEquals(main.getString(R.string.video_action_download_for_ad), actionText(main))
        // Nothing is stored yet, so there is nothing to delete.
        assertEquals(View.GONE, main.findViewById<View>(R.id.deleteBtn).visibility)
    }

    @Test
    fun playOpensThePlayerAndTheViewIsReported() {
        val main = openDetails()

        click(run, main, R.id.playBtn)

        assertEquals(R.id.videoFragment, currentScreen(main))
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/videos/1/view") })
        assertEquals(121, run.backend.video(1).views)
    }

    @Test
    fun downloadStoresTheFileAndTheVideoThenShowsAsDownloaded() {
        RewardedAd.fillNextLoad(true)
        val main = openDetails()

        click(run, main, R.id.actionBtn)
        val files = finishDownloads(run, main)

        assertEquals(1, files.size)
        assertEquals(moviesDir(), files[0].parentFile)
        assertArrayEquals(servedVideo(), files[0].readBytes())
        // A finished download plays the video; back on the details it is stored.
        main.onBackPressedDispatcher.onBackPressed()
        run.settle(main)
        assertEquals(main.getString(R.string.video_action_set_for_call), actionText(main))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.deleteBtn).visibility)
    }

    @Test
    fun onTheFreePlanNothingDownloadsUntilTheAdIsWatchedToTheEnd() {
        RewardedAd.fillNextLoad(false)
        val main = openDetails()

        click(run, main, R.id.actionBtn)

        assertTrue(requestedDownloads().isEmpty())
    }

    @Test
    fun withNoPlanChosenDownloadAsksForAPlan() {
        choosePlan(PricingPlan.UNSELECTED.intValue)
        val main = openDetails()
        val before = ShadowDialog.getShownDialogs().size

        click(run, main, R.id.actionBtn)

        assertTrue(requestedDownloads().isEmpty())
        assertTrue(ShadowDialog.getShownDialogs().size > before)
    }

    @Test
    fun deletingTheDownloadedCopyRemovesTheFile() {
        val main = openDetails()
        click(run, main, R.id.actionBtn)
        val file = finishDownloads(run, main).single()
        main.onBackPressedDispatcher.onBackPressed()
        run.settle(main)

        click(run, main, R.id.deleteBtn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        run.settle(main)

        assertFalse(file.exists())
        assertEquals(main.getString(R.string.video_action_download_for_ad), actionText(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.deleteBtn).visibility)
    }

    @Test
    fun shareSendsTheVideoName() {
        val main = openDetails()
        shadowOf(main.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } }
        )

        click(run, main, R.id.shareBtn)

        val shared = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Dancing Robot"))
    }

    private fun servedVideo(): ByteArray =
        URL(run.backend.url() + "files/videos/" + run.backend.video(1).uuid + ".mp4").readBytes()
}
