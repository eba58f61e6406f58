/*
 * Checks Settings' help dialog, the terms text with its links, and the rate button without Play's
 * in-app review. The rate test prepares the phone before the run starts, so the app starts with no
 * review service and with a store app for market links. It then clears earlier starts and waits
 * for the next started activity.
 */
package talnetia.viewcallz.ui.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R

/**
 * Settings' help (about us), the terms of use with their links, and rating the app.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsHelpTest {

    /**
     * Built inside each test, so the rate test can prepare the phone first.
     */
    private lateinit var run: AccountRun

    @After
    fun tearDown() = run.finish()

    @Test
    fun helpShowsAboutUsAndTheTermsCarryTheirLinks() {
        run = AccountRun(StubBackend.Seed())
        run.openSettings()

        run.click(R.id.helpTv)

        // single fails unless exactly one AboutUsDialog is showing.
        val about = ShadowDialog.getShownDialogs().single { it is AboutUsDialog && it.isShowing }
        // Its text gets the screen's width, not a strip as wide as the close button.
        assertEquals(run.main.window.decorView.width, about.window!!.decorView.width)
        val terms = run.main.findViewById<TextView>(R.id.termsTv).text as Spanned
        // The terms text must be a Spanned with at least one URL span, which is what makes the
        // links tappable.
        assertTrue(terms.getSpans(0, terms.length, URLSpan::class.java).isNotEmpty())
    }

    @Test
    fun rateOpensTheStorePageWhenPlaysInAppReviewIsNotThere() {
        val app = RuntimeEnvironment.getApplication()
        // No Play Store on this phone: its review service can't be bound, but a store app takes market links.
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        // The market Uri for this app's package, which the rate button is expected to open.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=talnetia.viewcallz"))
        shadowOf(app.packageManager).addResolveInfoForIntent(
            store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "Store" } }
        )
        // Built after the phone is set up, so the app starts without Play's review service.
        run = AccountRun(StubBackend.Seed())
        run.openSettings()

        // The permission request the start makes is not this job's.
        shadowOf(app).clearNextStartedActivities()

        run.click(R.id.rateAppLayout)
        // The store page is opened asynchronously, after the review attempt fails.
        run.settleUntil { shadowOf(app).peekNextStartedActivity() != null }

        // Only the data is compared, so any action that carries the market Uri passes.
        assertEquals(store.data, shadowOf(app).nextStartedActivity?.data)
    }
}
