/*
 * Tests Home's search. setUp seeds three curated videos in one category and twenty public uploads,
 * then launches the app. type sets the query in the search view's text field and lets a second
 * pass before settling, so suggestions appear. submit sets the text and fires the search action,
 * which opens the results screen. Checks read the suggestion texts in the search view, the result
 * names in recyclerView, and the no-results and no-connection views. The last test stops the
 * backend and removes every network, then adds a network back and presses retry.
 */
package talnetia.viewcallz.ui.fragments.search

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity
import talnetia.viewcallz.ui.fragments.BrowseRun
import talnetia.viewcallz.ui.fragments.shownTexts
import java.util.concurrent.TimeUnit

/**
 * Search from Home's search bar: suggestions from the curated and the public catalogue while
 * typing, then the results screen with its no-results and no-connection states.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var run: BrowseRun
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        run = BrowseRun(
            StubBackend.Seed()
                .category(1, "Animals", "Animals ru", 1)
                .author(1, "Studio")
                .video(1, "Sleepy Cat", 1, 80, 2, 1)
                .video(2, "Dancing Robot", 1, 50, 1, 1)
                .video(3, "Cat Jump", 1, 20, 3, 1)
                .account("user", "user")
                .googleUser("jane").profile("jane", "Jane")
                .customVideo(1, "Catwalk Fail", "jane", "ACTIVE", 5)
                .customVideo(2, "Jane's Dog", "jane", "ACTIVE", 9)
                .also { seed -> for (id in 3..20) seed.customVideo(id, "Dog Walk %02d".format(id), "jane", "ACTIVE", 1) }
        )
        main = run.launchMain()
    }

    @After
    fun tearDown() {
        run.finish()
    }

    /**
     * The field is the first EditText found anywhere under floatingSearchView.
     */
    private fun queryField(): EditText = descendants(main.findViewById(R.id.floatingSearchView)).filterIsInstance<EditText>().first()

    /**
     * Lists view and all of its descendants depth first, each parent before its children.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    private fun type(text: String) {
        queryField().requestFocus()
        queryField().setText(text)
        // Home waits for a second of quiet typing before it asks for suggestions.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        run.settle(main)
    }

    private fun submit(text: String) {
        queryField().setText(text)
        // Fires the keyboard's search action without a keyboard.
        queryField().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.settle(main)
    }

    private fun resultNames(): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // !! throws if a position has no laid-out view holder.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.nameTv).text.toString()
        }
    }

    @Test
    fun typingSuggestsFromBothCataloguesAndSubmittingShowsOnlyTheMatchingVideos() {
        type("cat")

        // The search view also shows the query itself, so one "cat" is removed before comparing.
        val suggestions = shownTexts(main.findViewById(R.id.floatingSearchView)) - "cat"
        // Curated videos first (newest first), then public ones.
        assertEquals(listOf("Cat Jump", "Sleepy Cat", "Catwalk Fail"), suggestions)

        queryField().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.settle(main)

        // The results screen repeats the query.
        assertEquals("cat", main.findViewById<TextView>(R.id.searchQueryText).text.toString())
        // Public results come before curated ones.
        assertEquals(listOf("Catwalk Fail", "Cat Jump", "Sleepy Cat"), resultNames())
        // The no-results title stays hidden when there are matches.
        assertEquals(View.GONE, main.findViewById<View>(R.id.noResultsTitle).visibility)
    }

    @Test
    fun aTrailingSpaceInTheQueryStillSuggestsTheMatches() {
        type("cat ")

        // Only the text "cat " with its space is removed, so the shown query is not counted as a
        // suggestion.
        assertEquals(listOf("Cat Jump", "Sleepy Cat", "Catwalk Fail"), shownTexts(main.findViewById(R.id.floatingSearchView)) - "cat ")
    }

    @Test
    fun atMostSixteenSuggestionsShowTheFirstOnes() {
        // Jane's Dog plus the eighteen Dog Walk uploads (ids 3 to 20) make nineteen matches, more
        // than the sixteen shown.
        type("dog")

        val suggestions = descendants(main.findViewById(R.id.floatingSearchView)).filterIsInstance<RecyclerView>().first()
        // 16 of the 19 matches are listed.
        assertEquals(16, suggestions.adapter!!.itemCount)
        // The newest public videos come first; the oldest, Jane's Dog, is left out.
        assertEquals("Dog Walk 20", (suggestions.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun aQueryWithNoMatchShowsTheNoResultsState() {
        // submit skips the suggestion wait and goes straight to the results.
        submit("zebra")

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noResultsTitle).visibility)
        // The message includes the query.
        assertEquals(
            main.getString(R.string.no_search_results, "zebra"),
            main.findViewById<TextView>(R.id.noResultsText).text.toString()
        )
        assertEquals(emptyList<String>(), resultNames())
    }

    @Test
    fun withNoConnectionTheResultsScreenShowsTheNoConnectionStateUntilRetryFindsOne() {
        // The connectivity shadow lets the test remove networks and add them back.
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The backend is stopped, so no request can succeed.
        run.backend.stop()
        connectivity.clearAllNetworks()

        submit("cat")

        val noConnection = main.findViewById<View>(R.id.no_internet_cl)
        assertEquals(View.VISIBLE, noConnection.visibility)

        // A connected Wi-Fi network is added back before retry.
        connectivity.addNetwork(
            ShadowNetwork.newInstance(1),
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        main.findViewById<View>(R.id.retryButton).performClick()
        run.settle(main)

        // The view hides once a network exists, while the backend stays stopped.
        assertEquals(View.GONE, noConnection.visibility)
    }
}
