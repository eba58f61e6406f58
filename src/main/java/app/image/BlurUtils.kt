/*
 * Runs ScriptIntrinsicBlur over a bitmap, creating a RenderScript context per call and destroying
 * it in finally, even when the blur throws.
 */
package app.image

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import talnetia.viewcallz.App

/**
 * Gaussian blur of a bitmap; radius is in pixels, at most 25.
 */
object BlurUtils {

    /**
     * With canReuseInBitmap the source bitmap itself receives the result; otherwise a copy does.
     */
    @Suppress("DEPRECATION")
    fun blur(source: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        // The copy is a mutable ARGB_8888 bitmap because copyTo writes the result back into it,
        // matching the four-byte U8_4 element.
        val bitmap = if (canReuseInBitmap) source else source.copy(Bitmap.Config.ARGB_8888, true)
        val renderScript = RenderScript.create(App.instance)
        try {
            val input = Allocation.createFromBitmap(renderScript, bitmap)
            // Output uses the input's type, so copyTo fits the bitmap's size.
            val output = Allocation.createTyped(renderScript, input.type)
            ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and rejects any other
                // value here.
                setRadius(radius.toFloat())
                setInput(input)
                forEach(output)
            }
            output.copyTo(bitmap)
        } finally {
            renderScript.destroy()
        }
        return bitmap
    }
}
