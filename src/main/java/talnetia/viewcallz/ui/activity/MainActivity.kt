/*
 * Main screen of the app and the Moxy view for MainPresenter. The presenter calls the BillingView
 * methods, which drive a pricing-plan dialog and a payment-error dialog. Subscription purchases go
 * to BillingManager in a coroutine tied to the activity lifecycle. The activity also keeps one
 * Yandex rewarded ad loading, retrying failed loads. It shows that ad when test() is called and
 * passes the reward to the stored listener. Toggle events ask the presenter to reload plans, and
 * the notification sink is turned off while the activity is visible.
 */
package talnetia.viewcallz.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString

import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import app.calls.NotificationSink
import app.intents.IntentLauncher
import app.mvp.view.BillingView
import app.ui.dialogs.PopupDialog
import app.ui.dialogs.PricingPlanDialog
import app.ui.listeners.ItemPredicate
import app.ui.listeners.RewardedAdListener
import app.ui.listeners.ToggleListener

import ui.base.BaseActivity
import talnetia.viewcallz.billing.BillingManager
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import logging.Logger

import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.billing.Subscription
import talnetia.viewcallz.presenter.MainPresenter
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

class MainActivity : BaseActivity(),
        ToggleListener, ItemPredicate, BillingView {

    @set:Inject lateinit var presenterProvider: Provider<MainPresenter>
    @set:Inject lateinit var billingManager: BillingManager
    @set:Inject lateinit var newVideoNotificationManager: NotificationSink
    @set:Inject lateinit var navigationProvider: Lazy<IntentLauncher>
    @set:Inject lateinit var pricingPlanHandler: PricingPlanHandler

    @InjectPresenter lateinit var presenter: MainPresenter

    /**
     * Counts load attempts since the last successful load; loadRewardedAd raises it and onAdLoaded
     * resets it to 0.
     */
    private var adRequestCount: Int = 0
    /**
     * Listener from the last test() call that showed an ad; it stays set after the ad closes, and
     * onRewarded reports to it.
     */
    private var rewardedCallback: RewardedAdListener? = null
    /**
     * First assigned in onCreate and replaced by a new instance on every loadRewardedAd call.
     */
    private lateinit var rewardedAd: RewardedAd

    /**
     * Built on first use; a plan picked in the dialog goes straight to presenter.selectPlan.
     */
    private val selectPricingPlanDialog: PricingPlanDialog by lazy {
        PricingPlanDialog(this) { presenter.selectPlan(it) }
    }

    private val paymentErrorDialog: PopupDialog by lazy {
        PopupDialog(this)
                .setMessage(getString(R.string.payment_error))
                .setPositiveButton(getString(R.string.ok)) { dismissPaymentErrorDialog() }
    }

    override val layoutId: Int
        get() = R.layout.activity_main

    @ProvidePresenter
    fun createPresenter(): MainPresenter = presenterProvider.get()

    override fun showSubscription(subscription: Subscription) {
        // The purchase runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            billingManager.purchaseSubscription(subscription, this@MainActivity)
        }
    }

    override fun showPlan(plan: PricingPlan) {
        selectPricingPlanDialog.setSelectedPlan(plan)
    }

    override fun purchasePlan(plan: PricingPlan?, price: String) {
        // Only the two paid plans carry a price; null or any other plan leaves the dialog
        // unchanged.
        when (plan) {
            PricingPlan.AD_FREE -> selectPricingPlanDialog.setAdFreePrice(price)
            PricingPlan.PREMIUM -> selectPricingPlanDialog.setPremiumPrice(price)
            else -> {}
        }
    }

    override fun showPricingDetails(error: String, debugError: String) {
        paymentErrorDialog.apply {
            // Both texts form one message on two lines, so "Payment failed" and "code 7" show as
            // "Payment failed" above "code 7".
            setSpannedMessage(SpannableString("$error\n$debugError"))
            show()
        }
    }

    override fun showPurchaseSuccess() {
        selectPricingPlanDialog.dismiss()
    }

    override fun setBillingEnabled(isEnabled: Boolean) {
        selectPricingPlanDialog.setFreeEnabled(isEnabled)
    }

    override fun setRestoreEnabled(isEnabled: Boolean) {
        // One flag decides whether the back key and a touch outside can close the dialog, and the
        // dialog is shown either way.
        selectPricingPlanDialog.apply {
            setCancelable(isEnabled)
            setCanceledOnTouchOutside(isEnabled)
            show()
        }
    }

    /**
     * Returns true only when a loaded ad is shown. Otherwise the caller gets the not-loaded
     * message and a new load starts, so a later call can succeed.
     */
    override fun test(predicate: RewardedAdListener): Boolean {
        if (rewardedAd.isLoaded) {
            rewardedCallback = predicate
            rewardedAd.show()
            return true
        } else {
            predicate?.onAdUnavailable(getString(R.string.error_rewarded_ad_isnt_loaded_yet))
            loadRewardedAd()
            return false
        }
    }

    override fun onToggled(isChecked: Boolean) {
        presenter.observePlans(isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because createPresenter, reached through the
        // presenter binder, reads presenterProvider, a lateinit that throws while unset.
        getAppComponent().mainInjector().inject(this)
        super.onCreate(savedInstanceState)
        // The ads SDK is initialized before the first rewarded ad load, and its completion
        // callback is ignored.
        MobileAds.initialize(this) {}
        loadRewardedAd()
        // Content is laid out behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        checkUnsupportedAction()
        presenter.refreshPlanIfReady()
    }

    /**
     * The camera and the gallery are asked for through the activity (codes 101 and 102); the
     * screens in the main navigation host go on from the answer.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the nav host fragment is not found, the results go no further. Otherwise every
        // fragment in its child manager receives them, whatever the request code.
        supportFragmentManager.findFragmentById(R.id.mainNavHostFragment)?.childFragmentManager?.fragments
            ?.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    // Состояние не сохраняется
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onStart() {
        super.onStart()
        // Anything the sink already posted is cleared while the screen is in front; onStop turns
        // the sink back on.
        newVideoNotificationManager.disable()
        newVideoNotificationManager.cancelAll()
    }

    override fun onStop() {
        super.onStop()
        newVideoNotificationManager.enable()
    }

    private fun checkUnsupportedAction() {
        // A launch with ACTION_VIEW only shows an error; other actions, or a null intent, pass
        // silently.
        if (intent?.action == Intent.ACTION_VIEW) {
            displayErrorCode(R.string.unsupported_function)
        }
    }

    private fun dismissPaymentErrorDialog() {
        paymentErrorDialog.dismiss()
    }

    /**
     * Each call builds a new ad and raises adRequestCount. Starting from 0, the load in onCreate
     * makes the count 1. Two failures retry at 1 and 2, making it 3, and a third failure stops the
     * retries. So at most three attempts run in a row until onAdLoaded resets the count.
     */
    private fun loadRewardedAd() {
        /**
         * Создание запроса рекламы
         */
        val adRequest = AdRequest.Builder().build()

        /**
         * Создаём рекламный объект и задаём id рекламного блока
         */
        rewardedAd = RewardedAd(this).apply {
            setAdUnitId(getString(R.string.rewarded_ad_id))
            setRewardedAdEventListener(object : RewardedAdEventListener {
                override fun onAdClicked() {
                    Logger.debug("Ad clicked")
                }

                override fun onAdDismissed() {
                    Logger.debug("Ad dismissed")
                }

                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                    Logger.error(adRequestError.toString())
                    // Не более трёх попыток загрузки подряд
                    if (adRequestCount < 3) {
                        loadRewardedAd()
                    }
                }

                override fun onAdLoaded() {
                    Logger.debug("Ad was loaded")
                    adRequestCount = 0
                }

                override fun onAdShown() {
                    Logger.debug("Ad shown")
                }

                override fun onImpression(impressionData: ImpressionData?) {
                    Logger.debug("Impression")
                }

                override fun onLeftApplication() {
                    Logger.debug("User left the application")
                }

                override fun onReturnedToApplication() {
                    Logger.debug("User returned to the application")
                }

                override fun onRewarded(reward: Reward) {
                    Logger.debug("User earned the reward")
                    // The reward is reported only through onRewarded. Closing the ad without
                    // earning the reward calls nothing.
                    rewardedCallback?.onRewarded()
                }
            })

            /**
             * Загрузка рекламы
             */
            loadAd(adRequest)
        }
        // The count rises right after loadAd is called, before any load callback, so the check in
        // onAdFailedToLoad already includes this attempt.
        adRequestCount++
    }
}
