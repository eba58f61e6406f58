/*
 * Declares a coroutine-based billing API in which every store call suspends until the store
 * answers.
 */
package talnetia.viewcallz.billing

import android.app.Activity
import com.android.billingclient.api.Purchase

/**
 * Subscriptions through Google Play Billing: the current one, its price, buying and acknowledging.
 * Purchases and errors that arrive outside a call go to the listeners.
 */
interface BillingManager {
    fun setErrorListener(listener: (BillingError) -> Unit)
    fun setPurchaseListener(listener: (Purchase) -> Unit)
    suspend fun getCurrentSubscription(): CurrentSubscriptionResult
    suspend fun purchaseSubscription(subscription: Subscription, activity: Activity)
    /**
     * The token is the one a Purchase carries, such as a purchase handed to the purchase listener.
     */
    suspend fun acknowledgePurchase(purchaseToken: String)
    /**
     * Returns the price as text for display.
     */
    suspend fun getSubscriptionPrice(subscription: Subscription): String
}
