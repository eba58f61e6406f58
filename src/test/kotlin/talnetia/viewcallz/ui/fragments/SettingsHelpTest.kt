package talnetia.viewcallz.ui.fragments

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import app.ui.dialogs.AboutUsDialog
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R

/**
 * Settings' help (about us) and the terms of use with their links.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsHelpTest {

    private lateinit var run: AccountRun

    @After
    fun tearDown() = run.finish()

    @Test
    fun helpShowsAboutUsAndTheTermsCarryTheirLinks() {
        run = AccountRun(StubBackend.Seed())
        run.openSettings()

        run.click(R.id.helpTv)

        assertTrue(ShadowDialog.getShownDialogs().any { it is AboutUsDialog && it.isShowing })
        val terms = run.main.findViewById<TextView>(R.id.termsTv).text as Spanned
        assertTrue(terms.getSpans(0, terms.length, URLSpan::class.java).isNotEmpty())
    }
}
