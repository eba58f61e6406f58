package talnetia.viewcallz.ui.fragments.systemvideos

import android.view.View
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
import talnetia.viewcallz.ui.fragments.BrowseRun
import talnetia.viewcallz.ui.fragments.shownTexts

/**
 * The Home tab's catalogue: categories with their cards from the server, and the retry state
 * while the server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class SystemVideosFragmentTest {

    private lateinit var run: BrowseRun

    @Before
    fun setUp() {
        run = BrowseRun(
            StubBackend.Seed()
                .category(1, "Funny", "Funny ru", 1)
                .category(2, "Animals", "Animals ru", 2)
                .author(1, "Studio")
                .video(1, "Dancing Robot", 1, 120, 14, 1)
                .video(2, "Sleepy Cat", 1, 80, 22, 2)
                .account("user", "user")
        )
    }

    @After
    fun tearDown() {
        run.finish()
    }

    @Test
    fun homeShowsEachCategoryWithItsVideoCards() {
        val main = run.launchMain()

        val rows = main.findViewById<RecyclerView>(R.id.categoriesRecyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        assertTrue(shownTexts(rows).containsAll(listOf("Funny", "Dancing Robot")))

        rows.scrollToPosition(1)
        run.settle(main)
        assertTrue(shownTexts(rows).containsAll(listOf("Animals", "Sleepy Cat")))
    }

    @Test
    fun withTheServerStoppedHomeOffersRetryWhichWorksOnceItIsBack() {
        val port = run.backend.port()
        run.backend.stop()
        val main = run.launchMain()
        // The app's own retries of the request run out first.
        run.passSeconds(30)

        val noInternet = main.findViewById<View>(R.id.no_internet_cl)
        assertEquals(View.VISIBLE, noInternet.visibility)

        run.backend.start(port)
        main.findViewById<View>(R.id.retryButton).performClick()
        run.settle(main)

        assertEquals(View.GONE, noInternet.visibility)
        assertTrue(shownTexts(main.findViewById(R.id.categoriesRecyclerView)).contains("Dancing Robot"))
    }
}
