/*
 * Drives the main screen's "+" flow for tests: it picks a clip from a fake gallery, trims it and
 * collects the cut file. Clips are small files whose length, size and preview frame are registered
 * with Robolectric's media retriever, because the file bytes are not real video. Every AsyncTask
 * goes through ffmpegExecutor, which runs work at once unless a test replaces it. The io work is
 * waited for through settle. launch must come first, since settle and the dialog helpers use main,
 * and finish stops the io thread before the browse run.
 */
package talnetia.viewcallz.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import backend.StubBackend
import com.google.android.material.slider.RangeSlider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.util.DataSource
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity
import talnetia.viewcallz.ui.fragments.videotrimmer.VideoTrimmerFragment
import java.io.File
import java.util.concurrent.Executor

/**
 * The "+" flow on the main screen ([BrowseRun]), with a test clip as the gallery's answer. The
 * media retriever knows each clip's length (and, once cut, its frame for the preview); FFmpeg's
 * runs go to [ffmpegExecutor], which runs them at once unless a test says otherwise. The app's io
 * work runs on an [IoThread], which [settle] waits for.
 */
class CreateClipRun(seed: StubBackend.Seed = StubBackend.Seed().account("user", "user")) {
    val browse = BrowseRun(seed)
    val app = RuntimeEnvironment.getApplication()
    lateinit var main: MainActivity
    /**
     * Runs each task on the calling thread. A test can swap this executor at any time, because the
     * override below reads it again on every execution.
     */
    var ffmpegExecutor = Executor { it.run() }

    private val io = IoThread(browse)

    init {
        // The lambda looks up ffmpegExecutor when a task runs, not once here, so a later
        // replacement is used by the next task.
        ShadowPausedAsyncTask.overrideExecutor { ffmpegExecutor.execute(it) }
    }

    /**
     * main is set before settle, because settle waits on that activity.
     */
    fun launch(): MainActivity = browse.launchMain().also { main = it; settle() }

    /** A clip [seconds] long in the app's cache. */
    fun clip(seconds: Int): Uri {
        // The bytes are only text: the clip's length comes from describe. Clips of the same length
        // share a file, and a later one overwrites it.
        val file = File(app.cacheDir, "clip_$seconds.mp4").apply { writeBytes("clip of $seconds s".toByteArray()) }
        return Uri.fromFile(file).also { describe(it, seconds) }
    }

    /** Tells the media retriever the clip's length and size, and its middle frame. */
    fun describe(clip: Uri, seconds: Int) {
        val source = DataSource.toDataSource(clip.toString())
        // The length is registered under both the Uri string and the bare path, so the app can
        // open the clip either way. Durations are in milliseconds: 12 s becomes "12000".
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        val path = DataSource.toDataSource(clip.path)
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        // Frame times are in microseconds: for 12 s, 12 × 1000 × 1000 / 2 gives 6,000,000, the
        // middle of the clip.
        ShadowMediaMetadataRetriever.addFrame(path, seconds * 1000L * 1000L / 2, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888))
    }

    fun settle() = io.settle(main)

    fun settleUntil(done: () -> Boolean) = io.settleUntil(main, done)

    fun tapAdd() {
        main.findViewById<View>(R.id.addButton).performClick()
        settle()
    }

    /** The dialog on screen that holds a view [id], the latest if several do; null if none. */
    fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** The dialog on screen that shows [text], the latest if several do; null if none. */
    fun dialogSaying(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { dialog -> dialog.isShowing && shownTexts(dialog.window!!.decorView).any { it.contains(text) } }

    /**
     * settle after the click lets whatever the button started finish before the test reads the
     * screen.
     */
    fun tap(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * The !! fails with a null pointer if no showing dialog holds that view.
     */
    fun tapInDialog(id: Int) = tap(dialogWith(id)!!, id)

    /** Lets a gallery app answer the pick intent, and the app read videos. */
    fun installGallery() {
        // Both the newer video permission and the older storage permission are granted, so either
        // check the app makes passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("video/mp4")
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } }
        // Without a resolving activity, the pick intent would find no app to open.
        shadowOf(app.packageManager).addResolveInfoForIntent(pick, gallery)
    }

    /** "+", the content warning's OK (first time only), Gallery, and [clip] as the gallery's answer. */
    fun pickFromGallery(clip: Uri) {
        installGallery()
        tapAdd()
        // The warning appears only until it is accepted, so it is tapped only if it is shown.
        dialogSaying("no offensive or illegal content")?.let { tap(it, R.id.positiveButton) }
        tapInDialog(R.id.galleryButton)
        // The pick is answered by its own intent, so the app's result handler receives the clip as
        // the chosen file.
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(clip))
        settle()
    }

    /** Keeps seconds [from] to [to] on the trimmer and cuts; returns the new file Home was handed. */
    fun trim(from: Float, to: Float): File {
        // Taken before the cut, so the new file can be found as the difference afterwards.
        val before = videosDir().listFiles()?.toSet().orEmpty()
        val trimmer = find<VideoTrimmerFragment>()!!
        trimmer.requireView().findViewById<RangeSlider>(R.id.trimRangeSlider).values = listOf(from, to)
        trimmer.requireView().findViewById<View>(R.id.trimDoneButton).performClick()
        settle()
        // single fails unless the cut added exactly one file to the videos folder.
        return (videosDir().listFiles()!!.toSet() - before).single()
    }

    fun videosDir() = File(app.filesDir, "videos")

    /** From the main screen to the "where to keep it" question: seconds 2 to 7 of a 12 s clip kept. */
    fun cutClip(): File {
        pickFromGallery(clip(12))
        val cut = trim(2f, 7f)
        // The cut file also needs a length, here 7 − 2 = 5 s, for the screens that read it next.
        describe(Uri.fromFile(cut), 5)
        return cut
    }

    inline fun <reified T : Fragment> find(): T? = findFragment(T::class.java, main.supportFragmentManager)

    fun finish() {
        io.finish()
        browse.finish()
    }
}
