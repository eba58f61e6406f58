/*
 * Shows free, ad-free and premium plans plus an unselect button. Clicks only report a PricingPlan
 * to onPlanClicked; they neither move the highlight nor dismiss, so the caller decides and calls
 * setSelectedPlan. Selection, free availability and both prices live in fields that each setter
 * stores and draws at once when showing, and onStart draws them all, so values set before show()
 * appear too.
 */
package app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import talnetia.viewcallz.R.id as ResourceIds
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.customviews.GradientTextView
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import ui.extensions.setVisibleOrGone

class PricingPlanDialog(
        context: Context,
        private val onPlanClicked: (PricingPlan) -> Unit
):
        BaseDialog(context) {
    // ---------------------------------------------------------------------------------------------
    override val layoutId: Int
        get() = R.layout.dialog_pricing_plan

    /**
     * UNSELECTED means no plan is highlighted, as highlightPlan falls to its else branch.
     */
    private var selectedPlan: PricingPlan = PricingPlan.UNSELECTED
    private var freeEnabled:Boolean = true
    /**
     * Until a price is set, an empty string is formatted into the price text.
     */
    private var adFreePrice:String = ""
    private var premiumPrice:String = ""
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Click handlers are wired once in onCreate; the plan views themselves are restyled later
        // in onStart and the setters.
        findViewById<ConstraintLayout>(ResourceIds.planFree).setOnClickListener { onFreeClicked() }
        findViewById<LinearLayout>(ResourceIds.planAdFree).setOnClickListener { onAdFreeClicked() }
        findViewById<LinearLayout>(ResourceIds.planPremium).setOnClickListener { onPremiumClicked() }
        findViewById<TextView>(ResourceIds.unselectPlanButton).setOnClickListener { onUnselectClicked() }
    }

    override fun onStart() {
        super.onStart()

        highlightPlan(selectedPlan)
        updateFreeMask(freeEnabled)
        updateAdFreePrice(adFreePrice)
        updatePremiumPrice(premiumPrice)
    }

    // ---------------------------------------------------------------------------------------------

    private fun onFreeClicked() {
        // selectedPlan is not changed here; the highlight only moves when the caller calls
        // setSelectedPlan.
        onPlanClicked.invoke(PricingPlan.FREE)
    }

    private fun onAdFreeClicked() {
        onPlanClicked.invoke(PricingPlan.AD_FREE)
    }

    private fun onPremiumClicked() {
        onPlanClicked.invoke(PricingPlan.PREMIUM)
    }

    private fun onUnselectClicked() {
        onPlanClicked.invoke(PricingPlan.UNSELECTED)
    }

    // ---------------------------------------------------------------------------------------------

    private fun updateAdFreePrice(price: String) {
        // The price is the format argument of plan_ad_free_price, so the template decides where it
        // appears.
        findViewById<GradientTextView>(ResourceIds.planAdFreePrice).also { textView ->
            textView.text = context.getString(R.string.plan_ad_free_price, price)
        }
    }

    private fun updateFreeMask(enabled: Boolean) {
        // setVisibleOrGone gets !enabled, so setFreeEnabled(false) passes true and
        // setFreeEnabled(true) passes false for the mask.
        findViewById<View>(ResourceIds.planFreeInactiveMask).also { mask ->
            mask.setVisibleOrGone(!enabled)
        }
    }

    private fun updatePremiumPrice(price: String) {
        findViewById<GradientTextView>(ResourceIds.planPremiumPrice).also { textView ->
            textView.text = context.getString(R.string.plan_premium_price, price)
        }
    }

    private fun highlightPlan(plan: PricingPlan) {
        // Clearing all three backgrounds first (resource 0 removes a background) keeps at most one
        // plan highlighted; e.g. AD_FREE after PREMIUM clears premium, then marks ad-free.
        findViewById<ConstraintLayout>(ResourceIds.planFree).setBackgroundResource(0)
        findViewById<LinearLayout>(ResourceIds.planAdFree).setBackgroundResource(0)
        findViewById<LinearLayout>(ResourceIds.planPremium).setBackgroundResource(0)

        when(plan) {
            PricingPlan.FREE -> {
                findViewById<ConstraintLayout>(ResourceIds.planFree).setBackgroundResource(R.drawable.bg_selected_dialog_item)
            }
            PricingPlan.AD_FREE -> {
                findViewById<LinearLayout>(ResourceIds.planAdFree).setBackgroundResource(R.drawable.bg_selected_dialog_item)
            }
            PricingPlan.PREMIUM -> {
                findViewById<LinearLayout>(ResourceIds.planPremium).setBackgroundResource(R.drawable.bg_selected_dialog_item)
            }
            else -> Unit
        }
    }

    // ---------------------------------------------------------------------------------------------

    fun setFreeEnabled(enabled: Boolean) {
        // The value is always kept; if the dialog is not showing yet, onStart applies it.
        this.freeEnabled = enabled

        if(isShowing) {
            updateFreeMask(enabled)
        }
    }

    fun setAdFreePrice(value: String) {
        this.adFreePrice = value

        if(isShowing) {
            updateAdFreePrice(adFreePrice)
        }
    }

    fun setPremiumPrice(value: String) {
        this.premiumPrice = value

        if(isShowing) {
            updatePremiumPrice(premiumPrice)
        }
    }

    fun setSelectedPlan(value: PricingPlan) {
        this.selectedPlan = value

        // Redraws every plan background, not only the newly selected one.
        if(isShowing) {
            highlightPlan(selectedPlan)
        }
    }

}
