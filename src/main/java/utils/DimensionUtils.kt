/*
 * Gives whole-pixel sizes: 10 dp at density 2.625 makes 26.25, which rounds to 26.
 */
package utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to screen pixels with the display's density.
 */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
