/*
 * Tracks the user's pricing plan, saves it in AppPreferences and publishes it through planSubject.
 * At construction it registers purchase and error listeners on BillingManager and asks for the
 * current subscription. The result is saved and emitted, or FREE on failure. A completed purchase
 * is acknowledged in updatePlan, then also pushed to planChanges. Pending purchases are only
 * logged, and other states or unknown products become BillingError events on errorSubject.
 */
package talnetia.utils.purchases

import android.annotation.SuppressLint
import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import logging.Logger
import talnetia.viewcallz.billing.BillingError
import talnetia.viewcallz.billing.BillingManager
import talnetia.viewcallz.billing.CurrentSubscriptionResult
import talnetia.viewcallz.billing.Subscription
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan.AD_FREE
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan.FREE
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan.PREMIUM
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan.UNSELECTED
import app.storage.AppPreferences

class PricingPlanHandler(
    private val billingManager: BillingManager,
    private val sharedPreference: AppPreferences
) {

    /**
     * Seeded with the stored plan so subscribers get a value before billing answers. isPaidPlan
     * reads its current value.
     */
    private var planSubject: BehaviorSubject<PricingPlan> =
        BehaviorSubject.createDefault(sharedPreference.getPricingPlan())

    /**
     * Emits only plans applied through updatePlan, never the plan loaded at startup.
     */
    val planChanges = PublishSubject.create<PricingPlan>()

    private val errors = PublishSubject.create<BillingError>()

    val errorSubject: Observable<BillingError>
        get() = errors

    private val onNewPurchase: (Purchase) -> Unit = { purchase ->
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING ->
                Logger.debug("Pending purchase: ${purchase.originalJson}")
            Purchase.PurchaseState.PURCHASED -> {
                // Only the first product id decides the plan. For example, a first product equal
                // to Subscription.PREMIUM.id gives PREMIUM.
                when (purchase.products.first()) {
                    Subscription.AD_FREE.id -> updatePlan(AD_FREE, purchase)
                    Subscription.PREMIUM.id -> updatePlan(PREMIUM, purchase)
                    else -> reportIncompletePurchase(purchase)
                }
            }
            else -> reportIncompletePurchase(purchase)
        }
    }

    private val onError: (BillingError) -> Unit = { error ->
        errors.onNext(error)
    }

    init {
        billingManager.setPurchaseListener(onNewPurchase)
        billingManager.setErrorListener(onError)
        loadCurrentActivePlan()
    }

    @SuppressLint("CheckResult")
    private fun loadCurrentActivePlan() {
        // The returned subscription is dropped, which is why CheckResult is suppressed.
        rxSingle(Dispatchers.Main) { billingManager.getCurrentSubscription() }
            .subscribe(
                ::onCurrentPlanLoaded,
                ::onCurrentPlanError
            )
    }

    private fun onCurrentPlanLoaded(data: CurrentSubscriptionResult) {
        when (data.subscription) {
            Subscription.AD_FREE -> savePlan(AD_FREE)
            Subscription.PREMIUM -> savePlan(PREMIUM)
            // With no active subscription, a user who already chose a plan falls back to FREE. A
            // user still UNSELECTED keeps that value, and it is emitted again.
            null ->
                if (sharedPreference.getPricingPlan() != UNSELECTED) savePlan(FREE)
                else emitStoredPlan()
        }
    }

    private fun onCurrentPlanError(e: Throwable) {
        Logger.logError(e)
        // Any load failure is stored and emitted as FREE.
        savePlan(FREE)
    }

    private fun emitStoredPlan() {
        planSubject.onNext(sharedPreference.getPricingPlan())
    }

    private fun reportIncompletePurchase(purchase: Purchase) {
        errors.onNext(
            BillingError(0, "Payment isn't completed, purchase = ${purchase.originalJson}")
        )
    }

    private fun savePlan(plan: PricingPlan) {
        // The preference is written before the emit, so a subscriber that reads preferences sees
        // the new plan.
        sharedPreference.setPricingPlan(plan)
        planSubject.onNext(plan)
    }

    @SuppressLint("CheckResult")
    fun updatePlan(plan: PricingPlan, purchase: Purchase? = null) {
        // With no purchase the block does nothing, so the plan applies right away. With a
        // purchase, the plan applies only after acknowledgePurchase returns. On failure it is only
        // logged and the plan stays unchanged.
        rxCompletable(Dispatchers.Main) {
            purchase?.let { billingManager.acknowledgePurchase(it.purchaseToken) }
        }.subscribe(
            {
                planChanges.onNext(plan)
                savePlan(plan)
            },
            {
                Logger.logError(it)
            }
        )
    }

    fun resetSavedPlan() {
        // Only marks the pricing plans as shown. The stored plan and planSubject are left
        // unchanged.
        sharedPreference.markPricingPlansShown()
    }

    /**
     * Depends only on the preference flag, not on the current plan.
     */
    fun shouldShowAds(): Boolean = !sharedPreference.shouldShowPricingPlans()

    /**
     * UNSELECTED and FREE both count as not paid.
     */
    fun isPaidPlan(): Boolean = planSubject.value == AD_FREE || planSubject.value == PREMIUM

    fun isFree(): Boolean = !isPaidPlan()

    /**
     * Hands out the subject itself, so callers can both read and push values.
     */
    fun getPlanSubject() = planSubject

    /**
     * FREE and UNSELECTED give an empty string without calling billing, and a null price also
     * becomes "".
     */
    fun getPlanPrice(plan: PricingPlan) = rxSingle(Dispatchers.Main) {
        val subscription = when (plan) {
            AD_FREE -> Subscription.AD_FREE
            PREMIUM -> Subscription.PREMIUM
            else -> return@rxSingle ""
        }
        billingManager.getSubscriptionPrice(subscription) ?: ""
    }

}
