/*
 * Tests the Library screen. start seeds the backend with one curated video, jane's uploads and one
 * of bob's, and signs jane in by storing her token. It writes one downloaded video and two
 * phone-only videos straight into the phone database, with their files under filesDir, then
 * launches the app and opens the Library. Helpers read the names a RecyclerView shows, find a card
 * by its text, and delete it through the card's action button and the PopupDialog. Checks read the
 * database tables, the backend's requests and uploads, the current destination and the ViewPager2
 * page.
 */
package talnetia.viewcallz.ui.fragments.library

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.dialogs.PopupDialog
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri
import talnetia.viewcallz.R
import talnetia.viewcallz.model.MyVideoPage
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.VideoDetailsRun
import talnetia.viewcallz.ui.fragments.library.downloaded.DownloadedVideosFragment
import talnetia.viewcallz.ui.fragments.library.my.MyPrivateVideosFragment
import talnetia.viewcallz.ui.fragments.library.my.MyUploadedVideosFragment
import talnetia.viewcallz.ui.fragments.findFragment
import talnetia.viewcallz.ui.fragments.shownTexts
import talnetia.viewcallz.ui.fragments.phoneDatabase
import talnetia.viewcallz.ui.fragments.storedColumn
import java.io.File

/**
 * The Library of a signed-in user (jane) with one downloaded video, two kept only on the phone and
 * three uploaded (another user's upload must not show).
 */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    /**
     * Set by start, which every test calls first and tearDown relies on.
     */
    private lateinit var run: VideoDetailsRun

    /**
     * uploads sets how many uploads jane has; blocked marks her profile blocked before launch.
     */
    private fun start(uploads: Int = 3, blocked: Boolean = false) {
        val seed = StubBackend.Seed().author(1, "Studio").video(1, "Dancing Robot", 1, 10, 1)
            .googleUser("jane").profile("jane", "Jane").googleUser("bob").profile("bob", "Bob")
        // Ids run from 1 to uploads and names are zero-padded, so Upload 02 has id 2, which the
        // delete request later carries.
        for (id in 1..uploads) seed.customVideo(id, "Upload %02d".format(id), "jane", "ACTIVE", id)
        // bob's upload, which jane's public tab must never list.
        seed.customVideo(100, "Bob Clip", "bob", "ACTIVE", 1)
        run = VideoDetailsRun(seed, PricingPlan.PREMIUM.intValue)
        // Blocked before launch, so the first load of jane's profile already sees it.
        if (blocked) run.backend.setBlocked(run.backend.profileOf("jane").id, true)
        val app = RuntimeEnvironment.getApplication()
        // Stored before launch, so the app starts signed in as jane.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("data_user", run.backend.tokenFor("jane")).commit()
        // Writes a small file under filesDir and returns its file URI as a string.
        fun file(name: String) = Uri.fromFile(File(app.filesDir, name).apply { writeBytes(byteArrayOf(0, 0, 0, 24)) }).toString()
        phoneDatabase().apply {
            // The downloaded server video with id 1; the test later reads its name from
            // server_videos.
            getDownloadDao().insert(VideoEntity(1, "Dancing Robot", null, 1, "Studio", null, null, null, null, null, null, null, null, null, true, "SYSTEM"))
            // This uri row points at server video 1; the rows for the phone videos below fill the
            // next field instead.
            getUserDao().insert(VideoUri(0, 1, null, file("robot.mp4")))
            for (name in listOf("Beach", "Party")) {
                val preview = File(app.filesDir, "$name.png").apply { writeBytes(byteArrayOf(1)) }.absolutePath
                // The insert returns the new row id, which the video's uri row then points at.
                val id = getPurchaseDao().insert(LocalVideo(0, name, preview, true)).toInt()
                getUserDao().insert(VideoUri(0, null, id, file("$name.mp4")))
            }
            // The database is closed before launch; the app opens its own connection.
            close()
        }
        run.launch()
        // Every test starts on the Library, whose first page is the downloaded list.
        run.click(R.id.libraryIcon)
    }

    @After
    fun tearDown() {
        run.finish()
    }


    /**
     * universal_list by default; the uploads page passes videos_rv instead.
     */
    private fun list(fragment: Fragment, id: Int = R.id.universal_list): RecyclerView = fragment.requireView().findViewById(id)

    /**
     * Reads nameTv at every adapter position; !! throws if a position has no view holder laid out.
     */
    private fun names(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.nameTv).text.toString() }

    /**
     * Looks only at attached children, and first throws if none shows name.
     */
    private fun card(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in shownTexts(it) }

    private fun deleteCard(list: RecyclerView, name: String, confirm: Boolean) {
        // The card's action button asks first; the latest dialog is taken as that question.
        card(list, name).findViewById<View>(R.id.actionButton).performClick()
        run.settle()
        // The cast fails if the latest dialog is any other kind.
        val question = ShadowDialog.getLatestDialog() as PopupDialog
        // negativeButton leaves the item in place; positiveButton deletes it.
        question.findViewById<View>(if (confirm) R.id.positiveButton else R.id.negativeButton).performClick()
        run.settle()
    }

    private fun openPublicTab(): RecyclerView {
        // myTab comes first, because the public tab belongs to the my section.
        run.click(R.id.myTab)
        run.click(R.id.publicTab)
        return list(findFragment(MyUploadedVideosFragment::class.java, run.main.supportFragmentManager)!!, R.id.videos_rv)
    }

    @Test
    fun downloadedVideoIsListedAndDeletedOnlyAfterConfirming() {
        start()
        val downloaded = list(findFragment(DownloadedVideosFragment::class.java, run.main.supportFragmentManager)!!)
        assertEquals(listOf("Dancing Robot"), names(downloaded))

        deleteCard(downloaded, "Dancing Robot", confirm = false)
        // Declining leaves the row in server_videos.
        assertEquals(listOf("Dancing Robot"), storedColumn("SELECT name FROM server_videos"))

        deleteCard(downloaded, "Dancing Robot", confirm = true)
        assertEquals(emptyList<String>(), storedColumn("SELECT name FROM server_videos"))
        // With no downloads left, the list is hidden.
        assertEquals(View.GONE, downloaded.visibility)
    }

    @Test
    fun privateTabListsPhoneVideosOpensOneAndDeletesExactlyTheChosenOne() {
        start()
        run.click(R.id.myTab)
        val private = list(findFragment(MyPrivateVideosFragment::class.java, run.main.supportFragmentManager)!!)
        // Compared as sets, because the order of the two videos is not checked.
        assertEquals(setOf("Beach", "Party"), names(private).toSet())

        deleteCard(private, "Party", confirm = true)
        assertEquals(listOf("Beach"), storedColumn("SELECT name FROM local_videos"))
        // Only Party is gone, both from the table and from the list.
        assertEquals(listOf("Beach"), names(private))

        card(private, "Beach").performClick()
        run.settle()
        // Opening a phone video leads to systemVideoInfoFragment.
        assertEquals(R.id.systemVideoInfoFragment, run.screen())
    }

    @Test
    fun publicTabListsOwnUploadsAndDeletesTheChosenOneFromTheServer() {
        start()
        val uploads = openPublicTab()
        assertEquals(setOf("Upload 01", "Upload 02", "Upload 03"), names(uploads).toSet())

        deleteCard(uploads, "Upload 02", confirm = false)
        // Declining removes nothing: jane still has three uploads.
        assertEquals(3, run.backend.uploadsOf("jane").size)

        deleteCard(uploads, "Upload 02", confirm = true)
        // Id 2, from the seed loop, appears in the delete path.
        assertTrue(run.backend.requests().contains("DELETE /api/video-customs/2"))
        assertEquals(listOf("Upload 01", "Upload 03"), run.backend.uploadsOf("jane").map { it.name })
        assertEquals(setOf("Upload 01", "Upload 03"), names(uploads).toSet())

        card(uploads, "Upload 03").performClick()
        run.settle()
        assertEquals(R.id.publicVideoInfoFragment, run.screen())
    }

    @Test
    fun blockedAuthorSeesTheBannerWhoseTapWritesToSupport() {
        // jane's profile is blocked before launch.
        start(blocked = true)
        openPublicTab()
        val banner = run.main.findViewById<View>(R.id.block_description_tv)
        assertEquals(View.VISIBLE, banner.visibility)

        // A mail app takes mailto links.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", run.main.getString(R.string.viewcallz_email), null))
        // Registers one activity that resolves the mailto intent, so a mail app is found for it.
        shadowOf(run.main.packageManager).addResolveInfoForIntent(
            mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Mail" } }
        )
        // Clears earlier starts, so nextStartedActivity returns the one that the banner tap makes.
        shadowOf(run.main.application).clearNextStartedActivities()
        banner.performClick()

        val chooser = shadowOf(run.main).nextStartedActivity
        // The tap wraps the mail intent in a chooser; the intent inside must carry the same mailto
        // data.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(mail.data, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data)
    }

    @Test
    fun libraryReopensOnTheLastTabAndOnTheTabAskedFor() {
        start()
        run.click(R.id.myTab)
        run.click(R.id.homeIcon)
        run.click(R.id.libraryIcon)
        // Leaving on the My page and coming back keeps that page.
        assertEquals(MyVideoPage.MY.value, run.main.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        // Navigating with a page argument opens that page instead of the remembered one.
        Navigation.findNavController(run.main, R.id.homeNavHostFragment)
            .navigate(R.id.libraryFragment, bundleOf("page" to MyVideoPage.SET))
        run.settle()
        assertEquals(MyVideoPage.SET.value, run.main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun uploadsArePagedAndTheNextPageIsFetchedOnlyNearTheEnd() {
        // Twenty uploads, which is more than one page.
        start(uploads = 20)
        val uploads = openPublicTab()
        // The first page holds 18 of the 20.
        assertEquals(18, uploads.adapter!!.itemCount)
        run.backend.clearRequests()

        // Position 5 is far from the end of the 18 loaded, so nothing is fetched.
        uploads.scrollToPosition(5)
        run.settle()
        assertTrue(run.backend.requests().none { it.contains("video-customs") })

        // Position 17 is the last loaded item, which fetches the second page, page=1, exactly
        // once.
        uploads.scrollToPosition(17)
        run.settle()
        val pages = run.backend.requests().filter { it.contains("video-customs") }
        assertEquals(1, pages.size)
        assertTrue(pages[0], pages[0].contains("page=1"))
        // 18 loaded before, plus the last 2, gives 20.
        assertEquals(20, uploads.adapter!!.itemCount)
    }
}
