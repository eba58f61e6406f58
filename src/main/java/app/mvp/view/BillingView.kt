/*
 * Commands a billing presenter sends: show the subscription, a plan and its pricing details,
 * report a successful purchase, enable billing and restore, and start a purchase.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.billing.Subscription
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface BillingView : MvpView {
    fun showSubscription(subscription: Subscription)
    fun showPlan(plan: PricingPlan)
    fun showPricingDetails(title: String, description: String)
    fun showPurchaseSuccess()
    fun setRestoreEnabled(isEnabled: Boolean)
    fun setBillingEnabled(enabled: Boolean)
    /**
     * plan may be null, while coupon is always a non-null String.
     */
    fun purchasePlan(plan: PricingPlan?, coupon: String)
}
