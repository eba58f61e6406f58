/*
 * Checks CountFormatter's output for the views word forms in English. Up to 9,999 the count is
 * written in full with its word, from 10,000 it is shown in thousands, and without forms the word
 * is left empty.
 */
package app.calls

import app.constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnetia.viewcallz.App
import talnetia.viewcallz.R
import talnetia.viewcallz.system.ResourceManager

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class CountFormatterTest {

    @Test
    fun countsFromTenThousandAreShownInWholeThousands() {
        val app = RuntimeEnvironment.getApplication() as App
        val resourceManager = ResourceManager(app)
        val formatter = CountFormatter(WordFormatter(resourceManager), resourceManager)
        val views = AppConstants.viewsWordForms

        assertEquals("9999 ${app.getString(R.string.views_plural)}", formatter.formatCount(views, 9_999))
        assertEquals("1 ${app.getString(R.string.views_single)}", formatter.formatCount(views, 1))
        // 12,999 shows as 12 thousand, because the thousands are cut off, not rounded.
        assertEquals(
            "${app.getString(R.string.likes_count_thousand, 12)} ${app.getString(R.string.views_plural)}",
            formatter.formatCount(views, 12_999)
        )
        // With no forms the number is still followed by its space.
        assertEquals("5 ", formatter.formatCount(null, 5))
    }
}
