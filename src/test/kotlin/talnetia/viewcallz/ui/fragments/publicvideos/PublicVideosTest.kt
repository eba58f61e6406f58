/*
 * Tests the Public tab's two lists against 25 active uploads and one pending one. setUp seeds
 * them, launches the app, opens the Public tab and settles. One test compares the first items of
 * the newest list and of the top list. The other scrolls the newest list and counts the
 * video-customs requests the backend saw, to check that pages of 18 are fetched only near the end
 * and never past the last page.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity
import talnetia.viewcallz.ui.fragments.BrowseRun
import talnetia.viewcallz.ui.fragments.findFragment

/**
 * The Public tab: newest and most viewed public videos from the server, a page at a time.
 */
@RunWith(RobolectricTestRunner::class)
class PublicVideosTest {

    private lateinit var run: BrowseRun
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        val seed = StubBackend.Seed().account("user", "user").googleUser("jane").profile("jane", "Jane")
        // 25 public videos, each newer than the one before; views are all different, so the two
        // orders differ (Clip 11 has the most views).
        for (id in 1..25) seed.customVideo(id, "Clip %02d".format(id), "jane", "ACTIVE", id * 7 % 26)
        // Not yet public: it never shows, whatever its views.
        seed.customVideo(26, "Hidden Draft", "jane", "PENDING", 100)
        // Launches the app and opens the Public tab, whose first page is the newest list.
        run = BrowseRun(seed)
        main = run.launchMain()
        main.findViewById<View>(R.id.publicIcon).performClick()
        run.settle(main)
    }

    @After
    fun tearDown() {
        run.finish()
    }

    private fun list(fragment: Fragment): RecyclerView = fragment.requireView().findViewById(R.id.universal_list)

    /**
     * !! throws if the position has no laid-out view holder.
     */
    private fun nameAt(list: RecyclerView, position: Int): String =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.nameTv).text.toString()

    @Test
    fun publicTabShowsTheNewestVideosAndTheTopTabShowsTheMostViewed() {
        val newest = list(findFragment(NewestPublicVideosFragment::class.java, main.supportFragmentManager)!!)
        // The first page holds 18 of the 25.
        assertEquals(18, newest.adapter!!.itemCount)
        // Newest first: the highest id is the newest.
        assertEquals("Clip 25", nameAt(newest, 0))
        assertEquals("Clip 24", nameAt(newest, 1))

        main.findViewById<View>(R.id.viewsTab).performClick()
        run.settle(main)

        val top = list(findFragment(TopPublicVideosFragment::class.java, main.supportFragmentManager)!!)
        assertEquals(18, top.adapter!!.itemCount)
        // Views are id * 7 % 26, so Clip 11 has 77 % 26 = 25 and Clip 22 has 154 % 26 = 24, the
        // two highest.
        assertEquals("Clip 11", nameAt(top, 0))
        assertEquals("Clip 22", nameAt(top, 1))
    }

    @Test
    fun scrollingNearTheEndLoadsTheNextPageOnceAndTheLastPageLoadsNoMore() {
        val newest = list(findFragment(NewestPublicVideosFragment::class.java, main.supportFragmentManager)!!)
        // Forgets the first-page request, so only fetches caused by scrolling are counted.
        run.backend.clearRequests()

        // Still far from the end of the first page: nothing more is fetched.
        newest.scrollToPosition(5)
        run.settle(main)
        assertTrue(run.backend.requests().none { it.contains("video-customs") })

        newest.scrollToPosition(17)
        run.settle(main)
        val pages = run.backend.requests().filter { it.contains("video-customs") }
        assertEquals(1, pages.size)
        // Page size 18, page index 1, which is the second page.
        assertTrue(pages[0], pages[0].contains("size=18") && pages[0].contains("page=1"))
        // 18 plus the remaining 7 gives 25.
        assertEquals(25, newest.adapter!!.itemCount)

        // That was the last page.
        newest.scrollToPosition(24)
        run.settle(main)
        // Still one request: nothing is fetched past the last page.
        assertEquals(1, run.backend.requests().count { it.contains("video-customs") })
        assertEquals(25, newest.adapter!!.itemCount)
    }
}
