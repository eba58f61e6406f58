package talnetia.viewcallz.ui.fragments.systemvideos

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import app.constants.VideoDirections
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.VideoUri
import talnetia.viewcallz.R
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.VideoDetailsRun
import talnetia.viewcallz.ui.fragments.phoneDatabase
import talnetia.viewcallz.ui.fragments.storedColumn

/**
 * The details of a video kept only on the phone, opened as the Library's list opens it: it can be
 * renamed and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class LocalVideoDetailsTest {

    private lateinit var run: VideoDetailsRun
    private lateinit var file: File
    private lateinit var preview: File
    private var localId = 0

    @Before
    fun setUp() {
        run = VideoDetailsRun(StubBackend.Seed().account("user", "user"), PricingPlan.FREE.intValue)
        val app = RuntimeEnvironment.getApplication()
        file = File(app.filesDir, "my_clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) }
        preview = File(app.filesDir, "my_clip.png").apply { writeBytes(byteArrayOf(1)) }
        // A video the user saved on the phone earlier.
        phoneDatabase().apply {
            localId = getPurchaseDao().insert(LocalVideo(0, "My Clip", preview.path, false)).toInt()
            getUserDao().insert(VideoUri(0, null, localId, Uri.fromFile(file).toString()))
            close()
        }
        run.launch()
        Navigation.findNavController(run.main, R.id.mainNavHostFragment)
            .navigate(VideoDirections.toSystemVideoInfo(LocalVideoCard(localId, "My Clip", preview.path, false)))
        run.settle()
    }

    @After
    fun tearDown() {
        run.finish()
    }

    private fun localNames(): List<String> = storedColumn("SELECT name FROM local_videos")

    @Test
    fun renamingTheVideoChangesItsNameOnThePhone() {
        assertEquals(View.VISIBLE, run.main.findViewById<View>(R.id.editBtn).visibility)

        run.click(R.id.editBtn)
        findEditText(ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }).setText("Holiday")
        run.answerDialog(Dialog.BUTTON_POSITIVE)

        assertEquals("Holiday", run.main.findViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals(listOf("Holiday"), localNames())
    }

    @Test
    fun deletingTheVideoRemovesItAndItsFilesAndLeavesTheScreen() {
        run.click(R.id.deleteBtn)
        run.answerDialog(Dialog.BUTTON_POSITIVE)

        assertEquals(emptyList<String>(), localNames())
        assertFalse(file.exists())
        assertFalse(preview.exists())
        assertEquals(R.id.homeFragment, run.screen())
    }

    @Test
    fun cancellingTheDeleteKeepsTheVideo() {
        run.click(R.id.deleteBtn)
        run.answerDialog(Dialog.BUTTON_NEGATIVE)

        assertEquals(listOf("My Clip"), localNames())
        assertEquals(R.id.systemVideoInfoFragment, run.screen())
    }

    private fun findEditText(dialog: Dialog): EditText {
        fun walk(v: View): EditText? = when (v) {
            is EditText -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        return walk(dialog.window!!.decorView)!!
    }
}
