/*
 * Opens a category's page with "show all" from Home and checks paging, sorting and that the chosen
 * sort is remembered. The seed has 25 videos in one category. Views equal the index except for
 * Clip 3, which gets 1000, so "newest first" puts Clip 25 first and "by views" puts Clip 3 first.
 * Assertions read the RecyclerView's adapter count, its first card's name, and the request lines
 * the StubBackend recorded.
 */
package talnetia.viewcallz.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity

/**
 * One category's page, opened with "show all" from Home: its videos page by page, newest first or
 * by views.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {

    private lateinit var run: BrowseRun
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // 25 videos: "Clip 25" is the newest, "Clip 3" has the most views.
        val seed = StubBackend.Seed().category(1, "Funny", "Funny ru", 1).author(1, "Studio").account("user", "user")
        // Video i gets i views, except Clip 3, which gets 1000 so that it leads when sorted by
        // views.
        for (i in 1..25) seed.video(i, "Clip $i", 1, if (i == 3) 1000 else i, 0, 1)
        run = BrowseRun(seed)
        main = run.launchMain()
        // There is only one category, so the show-all button found is Funny's.
        main.findViewById<View>(R.id.showAllButton).performClick()
        run.settle(main)
    }

    @After
    fun tearDown() {
        run.finish()
    }

    private fun videos() = main.findViewById<RecyclerView>(R.id.videosRv)

    private fun firstCardName() =
        videos().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.nameTv).text.toString()

    @Test
    fun showAllOpensTheCategoryAndScrollingLoadsTheNextPage() {
        assertEquals("Funny", main.findViewById<TextView>(R.id.categoryNameTv).text.toString())
        // The first page holds 18 videos.
        assertEquals(18, videos().adapter!!.itemCount)
        assertEquals("Clip 25", firstCardName())

        // Scrolling to index 17, the last loaded card, is what loads the next page: 18 plus the
        // remaining 7 gives 25.
        videos().scrollToPosition(17)
        run.settle(main)

        assertEquals(25, videos().adapter!!.itemCount)
        // The second page is requested as page=1, so page numbers start at 0.
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/category/1/videos") && "page=1" in it })
    }

    @Test
    fun sortingByViewsReloadsTheCategoryMostViewedFirst() {
        main.findViewById<View>(R.id.sortBtn).performClick()
        // The sort choices open in a popup window, found as the application's latest one.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.byViewsRadio).performClick()
        run.settle(main)

        assertEquals("Clip 3", firstCardName())
        // Re-sorting loads again from the first page, so the count returns to 18.
        assertEquals(18, videos().adapter!!.itemCount)
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/category/1/videos") && "sort=views" in it })
    }

    @Test
    fun theChosenSortStaysForTheNextOpening() {
        main.findViewById<View>(R.id.sortBtn).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.byViewsRadio).performClick()
        run.settle(main)

        // Going back and opening the category again must keep the by-views sort.
        main.findViewById<View>(R.id.backBtn).performClick()
        run.settle(main)
        main.findViewById<View>(R.id.showAllButton).performClick()
        run.settle(main)

        assertEquals("Clip 3", firstCardName())
    }
}
