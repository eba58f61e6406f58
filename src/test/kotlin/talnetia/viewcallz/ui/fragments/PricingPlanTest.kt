package talnetia.viewcallz.ui.fragments

import android.preference.PreferenceManager
import android.widget.TextView
import app.ui.dialogs.PricingPlanDialog
import backend.StubBackend
import com.android.billingclient.api.PlayBillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

/**
 * The plans (Free with ads, Ad-free, Premium): asked for at the start until one is chosen, and
 * from Settings' plan row. Play's billing is its stand-in: unpaid unless the test says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class PricingPlanTest {

    private lateinit var run: AccountRun

    @After
    fun tearDown() = run.finish()

    /**
     * The latest plan dialog ever shown, even if it has since been dismissed, so tests can check
     * that it closed. last throws if none was shown.
     */
    private fun plans() = ShadowDialog.getShownDialogs().filterIsInstance<PricingPlanDialog>().last()

    /**
     * The texts of every dialog still showing, gathered through the top-level shownTexts for each
     * decor view.
     */
    private fun shownTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { shownTexts(it.window!!.decorView) }

    /**
     * -1 is read when no plan has been stored.
     */
    private fun storedPlan() = PricingPlan.fromIntValue(
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("selected_pricing_plan", -1)
    )

    private fun settingsPlan() = run.main.findViewById<TextView>(R.id.infoTv).text.toString()

    @Test
    fun pickingFreeAtTheStartStoresItAndSettingsShowsIt() {
        run = AccountRun(StubBackend.Seed())
        // The plan dialog appears on its own after start, but not straight away.
        run.settleUntil { ShadowDialog.getShownDialogs().any { it is PricingPlanDialog && it.isShowing } }

        plans().findViewById<android.view.View>(R.id.planFree).performClick()
        // Both the stored plan and the dismissal are waited for, so neither assertion below races
        // the other.
        run.settleUntil { storedPlan() == PricingPlan.FREE && !plans().isShowing }

        assertEquals(PricingPlan.FREE, storedPlan())
        assertFalse(plans().isShowing)
        run.openSettings()
        assertEquals("FREE", settingsPlan())
    }

    @Test
    fun premiumGoesToBillingAndUnpaidShowsThePaymentError() {
        run = AccountRun(StubBackend.Seed())
        run.settleUntil { ShadowDialog.getShownDialogs().any { it is PricingPlanDialog && it.isShowing } }
        // The Premium price is checked as the dialog shows it.
        assertTrue(shownTexts().contains("Premium: $4.99"))

        plans().findViewById<android.view.View>(R.id.planPremium).performClick()
        // This needs a text equal to "Payment error", not one that merely contains it.
        run.settleUntil { "Payment error" in shownTexts() }

        assertTrue(shownTexts().any { it.contains("The payment system returned an error") })
        // A failed payment stores nothing, so the plan stays unselected.
        assertEquals(PricingPlan.UNSELECTED, storedPlan())
    }

    @Test
    fun aHeldSubscriptionIsTheSettingsPlanAndFreeNeedsItCancelledInGooglePlay() {
        // Held before the run starts, so the subscription is there when the app first checks.
        PlayBillingStandIn.own("premium")
        run = AccountRun(StubBackend.Seed())
        run.openSettings()
        run.settleUntil { settingsPlan() == "PREMIUM" }
        assertEquals("PREMIUM", settingsPlan())

        run.click(R.id.secondaryItemLayout)
        run.settleUntil { plans().isShowing }
        plans().findViewById<android.view.View>(R.id.planFree).performClick()
        // The texts are joined so the message can be found even if it is only part of one text.
        run.settleUntil { "To cancel your subscription, open Google Play" in shownTexts().joinToString() }

        assertTrue(shownTexts().any { it.contains("To cancel your subscription, open Google Play") })
        // Choosing Free with a subscription held only points to Google Play and leaves the stored
        // plan unchanged.
        assertEquals(PricingPlan.PREMIUM, storedPlan())
    }
}
