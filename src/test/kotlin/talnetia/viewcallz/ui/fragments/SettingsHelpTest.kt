package talnetia.viewcallz.ui.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import app.ui.dialogs.AboutUsDialog
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R

/**
 * Settings' help (about us), the terms of use with their links, and rating the app.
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

        assertTrue(ShadowDialog.getLatestDialog() is AboutUsDialog && ShadowDialog.getLatestDialog().isShowing)
        val terms = run.main.findViewById<TextView>(R.id.termsTv).text as Spanned
        assertTrue(terms.getSpans(0, terms.length, URLSpan::class.java).isNotEmpty())
    }

    @Test
    fun withNoInAppReviewRatingOpensTheStorePage() {
        run = AccountRun(StubBackend.Seed())
        val store = ComponentName("store.app", "StorePage")
        shadowOf(run.main.packageManager).addActivityIfNotPresent(store)
        shadowOf(run.main.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        run.openSettings()

        run.click(R.id.rateAppLayout)
        run.settleUntil { shadowOf(run.main).peekNextStartedActivity() != null }

        val started = shadowOf(run.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.endsWith("details?id=" + run.main.packageName))
    }
}
