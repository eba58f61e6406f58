/*
 * Opens an author's page from Home by tapping a curated video card and then its author. It checks
 * the author's name, the likes text and which videos are listed, then shares the author. The seed
 * gives Studio two videos and Pixel Crew one, all in one category, so the list must hold exactly
 * Studio's. Sharing is checked by registering an app for plain-text ACTION_SEND and reading the
 * started intent.
 */
package talnetia.viewcallz.ui.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnetia.viewcallz.R

/**
 * The author's page, opened from a curated video's details: name, views, their videos, and
 * sharing the author.
 */
@RunWith(RobolectricTestRunner::class)
class AllAuthorVideosFragmentTest {

    private lateinit var run: BrowseRun

    @Before
    fun setUp() {
        // The third video argument is the author id, and the fourth is the view count as
        // CategoryFragmentTest uses it. Studio has Dancing Robot and Drum Solo; Pixel Crew has
        // Sleepy Cat.
        run = BrowseRun(
            StubBackend.Seed()
                .category(1, "Funny", "Funny ru", 1)
                .author(1, "Studio").author(2, "Pixel Crew")
                .video(1, "Dancing Robot", 1, 120, 14, 1)
                .video(2, "Drum Solo", 1, 60, 9, 1)
                .video(3, "Sleepy Cat", 2, 80, 22, 1)
                .account("user", "user")
        )
    }

    @After
    fun tearDown() {
        run.finish()
    }

    @Test
    fun tappingTheAuthorOpensTheirPageWithTheirVideos() {
        val main = run.launchMain()
        // Funny is the only category, so Home's first row is Funny's. The card is then found by
        // its shown text rather than by its position.
        val firstRow = main.findViewById<ViewGroup>(R.id.categoriesRecyclerView).getChildAt(0)
        val cards = firstRow.findViewById<ViewGroup>(R.id.videosRv)
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { "Dancing Robot" in shownTexts(it) }.performClick()
        run.settle(main)
        // authorTv on the video's details is what opens the author's page.
        main.findViewById<View>(R.id.authorTv).performClick()
        run.settle(main)

        assertEquals("Studio", main.findViewById<TextView>(R.id.authorNameTv).text.toString())
        // The check only requires that 120 appears somewhere in likesTv's text.
        assertTrue(main.findViewById<TextView>(R.id.likesTv).text.contains("120"))
        val videos = shownTexts(main.findViewById(R.id.videosRv))
        assertTrue(videos.containsAll(listOf("Dancing Robot", "Drum Solo")))
        // Another author's video must not be listed.
        assertTrue("Sleepy Cat" !in videos)

        // Some app on the phone takes shared text.
        val shareApp = ComponentName("share.app", "share.app.Share")
        // Without an activity that handles plain-text ACTION_SEND, the share would have no target.
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(shareApp)
            addIntentFilterForActivity(shareApp, IntentFilter(Intent.ACTION_SEND).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("text/plain")
            })
        }
        main.findViewById<View>(R.id.shareBtn).performClick()
        // Reads started activities until none are left and keeps the last ACTION_SEND one. It
        // throws if the share started none.
        val shared = generateSequence { shadowOf(main).nextStartedActivity }.last { it.action == Intent.ACTION_SEND }
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Studio"))
    }
}
