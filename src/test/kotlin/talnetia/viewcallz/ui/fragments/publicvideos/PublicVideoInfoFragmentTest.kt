package talnetia.viewcallz.ui.fragments.publicvideos

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.constants.VideoDirections
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.ui.activity.MainActivity
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.BrowseRun
import talnetia.viewcallz.ui.fragments.choosePlan
import talnetia.viewcallz.ui.fragments.click
import talnetia.viewcallz.ui.fragments.currentScreen
import talnetia.viewcallz.ui.fragments.shownTexts

/**
 * A public video's details: opened from the Public tab with its data from the server, and the
 * user's own upload deleted from the server.
 */
@RunWith(RobolectricTestRunner::class)
class PublicVideoInfoFragmentTest {

    private lateinit var run: BrowseRun
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        run = BrowseRun(
            StubBackend.Seed()
                .account("user", "user").profile("user", "Me")
                .googleUser("jane").profile("jane", "Jane")
                .customVideo(1, "Jane's Clip", "jane", "ACTIVE", 31)
                .customVideo(2, "My Clip", "user", "ACTIVE", 7)
        )
        choosePlan(PricingPlan.FREE.intValue)
        main = run.launchMain()
    }

    @After
    fun tearDown() {
        run.finish()
    }

    @Test
    fun tappingAPublicVideoOpensItsDetailsFromTheServer() {
        main.findViewById<View>(R.id.publicIcon).performClick()
        run.settle(main)
        val list = main.findViewById<RecyclerView>(R.id.universal_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Jane's Clip" in shownTexts(it) }.performClick()
        run.settle(main)

        assertEquals(R.id.publicVideoInfoFragment, currentScreen(main))
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/video-customs/1") })
        assertTrue(shownTexts(main.findViewById(R.id.scrollView)).containsAll(listOf("Jane's Clip", "Jane", "31 views")))
        // Someone else's video: nothing of it can be deleted.
        assertEquals(View.GONE, main.findViewById<View>(R.id.deleteBtn).visibility)
    }

    @Test
    fun theUserDeletesTheirOwnUploadFromTheServer() {
        val me = run.backend.profileOf("user")
        val own = VideoCustomContentModel(2, run.backend.customVideo(2).uuid, "My Clip",
            author = Author(me.id, me.name, null, null, null, null, null, null, null, null, false),
            isMyVideo = true)
        // As the Library's list of own uploads opens it.
        Navigation.findNavController(main, R.id.mainNavHostFragment).navigate(VideoDirections.toPublicVideoInfo(own))
        run.settle(main)

        click(run, main, R.id.deleteBtn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        run.settle(main)

        assertTrue(run.backend.requests().any { it.startsWith("DELETE /api/video-customs/2") })
        assertNull(run.backend.customVideo(2))
        assertEquals(R.id.homeFragment, currentScreen(main))
    }
}
