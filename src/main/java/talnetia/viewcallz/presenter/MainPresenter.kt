/*
 * Runs the pricing-plan screen on top of PricingPlanHandler. It mirrors the handler's current plan
 * into the view, reacts to its plan-change and billing-error streams, and loads prices for the two
 * paid plans. Billing controls are enabled only while the shown plan is not a paid one. A paid
 * selection switches the view before the subscription flow starts, and a billing error then
 * restores the view to the handler's plan.
 */
package talnetia.viewcallz.presenter

import io.reactivex.Observable
import io.reactivex.SingleSource
import app.constants.AppConstants
import logging.Logger
import app.filesize.UploadGate
import moxy.InjectViewState
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.billing.BillingError
import talnetia.viewcallz.billing.Subscription
import talnetia.viewcallz.system.ResourceManager
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import app.rx.RxSchedulers
import app.mvp.view.BillingView

@InjectViewState
class MainPresenter(
    private val interactor: UploadGate,
    private val pricingPlanHandler: PricingPlanHandler,
    private val resourceManager: ResourceManager,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<BillingView>() {

    private fun resetPurchases() {
        pricingPlanHandler.resetSavedPlan()
        viewState.showPurchaseSuccess()
    }

    private fun getCurrentPlan(): PricingPlan {
        // Throws through !! when the subject holds no value yet, so every caller depends on the
        // handler having already published a plan.
        return pricingPlanHandler.getPlanSubject().value!!
    }

    /**
     * Anything other than AD_FREE or PREMIUM counts as free, including UNSELECTED and null.
     */
    private fun isFreePlan(plan: PricingPlan?): Boolean {
        return plan != PricingPlan.AD_FREE
                && plan != PricingPlan.PREMIUM
    }

    private fun onActivePlanChanged(plan: PricingPlan) {
        updatePlanView(plan)
    }

    /**
     * The requested plan is ignored: every emission clears the saved plan and reports purchase
     * success to the view.
     */
    private fun onPlanChangeRequested(plan: PricingPlan) {
        resetPurchases()
    }

    /**
     * Re-reads the handler's plan, so a view that selectPlan already switched to a paid plan goes
     * back, and then the error is shown.
     */
    private fun onPurchaseFailed(error: BillingError) {
        updatePlanView(getCurrentPlan())
        showBillingError(error)
    }

    /**
     * Each price reaches the view inside doOnSuccess as soon as its own request succeeds, not
     * after toList. Because this runs upstream of observeOn, it runs on whatever thread
     * getPlanPrice emits on.
     */
    private fun createPriceRequest(plan: PricingPlan): SingleSource<String> {
        return pricingPlanHandler.getPlanPrice(plan)
            .doOnSuccess { price ->
                showPlanPrice(
                    plan,
                    price
                )
            }
    }

    private fun showPlanPrice(plan: PricingPlan, price: String) {
        viewState.purchasePlan(plan, price)
    }

    /**
     * The collected prices are not used here. Only the restore flag is applied, and only after
     * both price requests succeed.
     */
    private fun onPricesLoaded(restoreEnabled: Boolean, list: List<Any?>) {
        viewState.setRestoreEnabled(restoreEnabled)
    }

    private fun logPricesError(throwable: Throwable) {
        Logger.logMessage(TAG, throwable.message.toString())
    }

    private fun showBillingError(error: BillingError) {
        // Maps the billing code to a string resource through AppConstants.errorMessages and passes
        // the error's own message alongside it.
        val message = AppConstants.errorMessages[error.code]
        viewState.showPricingDetails(
            resourceManager.getString(
                if (message != null) message else 0
            ), error.message
        )
    }

    private fun updatePlanView(plan: PricingPlan) {
        viewState.setBillingEnabled(isFreePlan(plan))
        viewState.showPlan(plan)
    }

    /**
     * Subscribes only when the handler says ads should show, and passes false so restore stays
     * disabled.
     */
    fun refreshPlanIfReady() {
        if (pricingPlanHandler.shouldShowAds()) {
            observePlans(false)
        }
    }

    /**
     * FREE is applied directly only when the current plan is already free. From a paid plan, the
     * user is shown the cancel-in-Google-Play message instead, under billing code 0.
     */
    fun selectPlan(plan: PricingPlan) {
        when (plan) {
            PricingPlan.FREE -> {
                if (isFreePlan(getCurrentPlan())) {
                    pricingPlanHandler.updatePlan(PricingPlan.FREE)
                } else {
                    showBillingError(
                        BillingError(
                            0, resourceManager.getString(
                                R.string.cancel_subscription_in_google_play
                            )
                        )
                    )
                }
            }

            PricingPlan.AD_FREE -> {
                updatePlanView(PricingPlan.AD_FREE)
                viewState.showSubscription(Subscription.AD_FREE)
            }

            PricingPlan.PREMIUM -> {
                updatePlanView(PricingPlan.PREMIUM)
                viewState.showSubscription(Subscription.PREMIUM)
            }

            PricingPlan.UNSELECTED -> resetPurchases()
            else -> {}
        }
    }

    /**
     * Subscribes to the handler's three streams and then starts the price requests. flatMapSingle
     * lets both requests run without waiting on each other. toList emits once both have finished,
     * and an error from either goes to logPricesError, which leaves the restore flag unset.
     */
    fun observePlans(restoreEnabled: Boolean) {
        pricingPlanHandler.getPlanSubject()
            .subscribe { plan: PricingPlan ->
                onActivePlanChanged(
                    plan
                )
            }
            .let { addDisposable(it) }
        pricingPlanHandler.planChanges
            .subscribe { plan: PricingPlan ->
                onPlanChangeRequested(
                    plan
                )
            }
            .let { addDisposable(it) }
        pricingPlanHandler.errorSubject
            .subscribe { error: BillingError ->
                onPurchaseFailed(
                    error
                )
            }
            .let { addDisposable(it) }
        Observable.just<PricingPlan?>(
            PricingPlan.AD_FREE,
            PricingPlan.PREMIUM
        )
            .flatMapSingle { plan: PricingPlan? ->
                createPriceRequest(plan!!)
            }
            .toList()
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe(
                { list ->
                    onPricesLoaded(
                        restoreEnabled,
                        list
                    )
                },
                { throwable: Throwable ->
                    logPricesError(
                        throwable
                    )
                }
            ).let { addDisposable(it) }
    }

    companion object {
        private val TAG: String = MainPresenter::class.java.name
    }

}
