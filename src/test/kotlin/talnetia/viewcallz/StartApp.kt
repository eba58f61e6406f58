/*
 * Starts StubBackend with its default seed, launches whatever activity the manifest names as
 * launcher, lets the main looper run, and draws the window into a PNG file. Dialogs that are
 * showing are painted onto the same canvas, because drawing the activity's decor view does not
 * include them. The backend is stopped in finally even when the launch fails.
 */
package talnetia.viewcallz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command: runs the app in its host, Robolectric, against the backend stand-in, and
 * writes a picture of the screen. Left out of the normal test run; start it with
 * `mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = StubBackend(StubBackend.Seed.defaults()).start().installAsBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            // The class comes from the launch intent, so whichever activity the manifest names is
            // the one started.
            val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
            // Runs work posted during setup, so the first screen and any dialog it opens are in
            // place before drawing.
            ShadowLooper.idleMainLooper()

            val root = activity.window.decorView
            // The bitmap takes the laid-out decor view's size. At w360dp-h640dp and xhdpi (2x)
            // that is about 720 by 1280 pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // Dialogs are windows of their own: draw the showing ones over the screen, centred and
            // behind their dim, as the device shows them.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
                val window = dialog.window ?: return@forEach
                // dimAmount runs from 0 to 1 and is scaled to an alpha of 0 to 255; for example
                // 0.6 gives 153. The black fill covers the whole screen before the dialog is drawn
                // over it.
                canvas.drawColor(Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
                val view = window.decorView
                canvas.save()
                // Each offset is half the size difference. A 600-pixel-wide dialog on a 720-pixel
                // screen, for example, starts at x 60.
                canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
                view.draw(canvas)
                canvas.restore()
            }
            // The start.out system property chooses the file; without it the PNG goes to
            // target/start-screen.png under the working directory.
            val out = File(System.getProperty("start.out", "target/start-screen.png")).absoluteFile
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen of ${activityClass.simpleName} written to $out")
        } finally {
            backend.stop()
        }
    }
}
