package talnetia.viewcallz.ui.fragments.videotrimmer

import android.view.View
import app.ui.dialogs.VideoProcessingDialog
import com.google.android.material.slider.RangeSlider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.fragments.CreateClipRun
import java.io.File

/**
 * The trimmer: the part of the clip to keep, within the 1 to 50 s Home asks for, cut into a new
 * file that goes back to Home.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTrimmerFragmentTest {

    private lateinit var run: CreateClipRun

    @Before
    fun setUp() {
        run = CreateClipRun()
        run.launch()
    }

    @After
    fun tearDown() {
        run.finish()
    }

    private fun slider(): RangeSlider =
        run.find<VideoTrimmerFragment>()!!.requireView().findViewById(R.id.trimRangeSlider)

    @Test
    fun keepingSecondsTwoToSevenHandsANewFileToHomeWhichAsksWhereToKeepIt() {
        val clip = run.clip(12)
        run.pickFromGallery(clip)
        assertNotNull(run.find<VideoTrimmerFragment>())

        val cut = run.trim(2f, 7f)

        assertTrue(cut.length() > 0)
        assertArrayEquals(File(clip.path!!).readBytes(), cut.readBytes())
        assertNull(run.find<VideoTrimmerFragment>())
        assertNotNull(run.dialogWith(R.id.localStorageButton)!!.findViewById<View>(R.id.globalStorageButton))
    }

    @Test
    fun thePartKeptStaysBetweenOneAndFiftySeconds() {
        run.pickFromGallery(run.clip(70))
        // A gallery clip longer than the limit is announced.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("50 seconds"))
        assertEquals(listOf(0f, 50f), slider().values)

        // Dragging the end to 60 s drags the start along to keep 50 s.
        slider().values = listOf(0f, 60f)
        assertEquals(listOf(10f, 60f), slider().values)

        // Dragging the start to half a second before the end pushes the end to keep 1 s.
        slider().values = listOf(59.5f, 60f)
        assertEquals(listOf(59.5f, 60.5f), slider().values)
    }

    @Test
    fun aClipShorterThanASecondCannotBeCut() {
        run.pickFromGallery(run.clip(0))

        assertTrue(ShadowToast.getTextOfLatestToast().contains("at least 1 seconds"))
        assertFalse(run.find<VideoTrimmerFragment>()!!.requireView().findViewById<View>(R.id.trimDoneButton).isEnabled)
    }

    @Test
    fun cancellingTheProcessingStaysOnTheTrimmerAndLeavesNoFile() {
        val queued = ArrayList<Runnable>()
        run.ffmpegExecutor = java.util.concurrent.Executor { queued.add(it) }
        run.pickFromGallery(run.clip(12))
        run.find<VideoTrimmerFragment>()!!.requireView().findViewById<View>(R.id.trimDoneButton).performClick()
        run.settle()
        val processing = ShadowDialog.getShownDialogs().last { it is VideoProcessingDialog }
        assertTrue(processing.isShowing)

        processing.findViewById<View>(R.id.negativeButtonText).performClick()
        queued.forEach { it.run() }
        run.settle()

        assertFalse(processing.isShowing)
        assertNotNull(run.find<VideoTrimmerFragment>())
        assertTrue(run.videosDir().listFiles().isNullOrEmpty())
    }
}
