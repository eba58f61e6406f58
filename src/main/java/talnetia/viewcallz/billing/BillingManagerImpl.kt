/*
 * Wraps the Play Billing client to connect on demand, read the current subscription, look up
 * prices, start purchase or upgrade flows and acknowledge purchases. Each public suspend method
 * first calls connectAndComplete, which suspends until the client is ready and retries failed
 * connection attempts with a backoff. Results of purchase flows do not come back from the
 * launching call. They arrive later through the client's purchases-updated listener and are passed
 * to the registered purchase listener. Response codes that are not OK are turned into BillingError
 * values, which go to the error listener or are thrown.
 */
package talnetia.viewcallz.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

class BillingManagerImpl(context: Context): BillingManager {
    companion object {
        /**
         * Holds the fully qualified class name.
         */
        private val TAG = BillingManagerImpl::class.java.name
    }

    /**
     * Only one error listener is kept; each call to setErrorListener replaces it, and errors
     * raised while it is null are dropped.
     */
    private var errorListener: ((BillingError) -> Unit)? = null
    /**
     * Only one purchase listener is kept; purchases reported while it is null are dropped.
     */
    private var purchaseListener: ((Purchase) -> Unit)? = null

    /**
     * Passed to the client builder in init, so every purchase-flow outcome is routed to
     * onPurchasesUpdated.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        onPurchasesUpdated(result, purchases)
    }

    /**
     * True while a startConnection call is in flight, so concurrent callers only queue a callback
     * instead of starting a second connection.
     */
    private var connecting = false
    /**
     * Resume callbacks of coroutines waiting for the connection; they run and are cleared only
     * when setup finishes with OK.
     */
    private val pendingCallbacks = mutableListOf<() -> Unit>()
    private var billingClient: BillingClient

    init {
        billingClient = BillingClient.newBuilder(context).
        enablePendingPurchases().
        setListener(purchasesUpdatedListener).build()
    }

    // Retries with exponential backoff; only the last failed attempt calls onFailure.
    private suspend fun retryIO(
        maxRetries: Int = Int.MAX_VALUE,
        initialDelay: Long = 100,
        maxDelay: Long = 1000,
        factor: Double = 2.0,
        onFailure: ()->Unit,
        block: suspend () -> Unit) {

        // Example with initialDelay 100, factor 2.0 and maxDelay 1000: the waits are 100, 200,
        // 400, 800, and any later ones stay at 1000.
        var currentDelay = initialDelay
        // Runs maxRetries minus one attempts here; a success returns at once, and a failure is
        // only logged before the wait.
        repeat(maxRetries - 1) {
            try {
                block()
                return
            } catch (e: Exception) {
                Logger.error(e)
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }

        // The last attempt is outside the loop so that its failure reaches onFailure instead of
        // being swallowed by the logging catch.
        try {
            block()
        } catch (e: Exception) {
            // The exception is not rethrown, so retryIO returns normally after a failure.
            onFailure()
        }
    }

    private fun notifyError(e: BillingError) {
        errorListener?.let { it(e) }
    }

    private fun notifyPurchase(p: Purchase) {
        purchaseListener?.let { it(p) }
    }

    /**
     * With five attempts, the waits between them add up to 1500 ms. If all five fail, an error
     * with code 6 is reported and this method returns without throwing, so the caller goes on to
     * use the client.
     */
    private suspend fun connectAndComplete() {
        retryIO(
            maxRetries = 5,
            initialDelay = 100,
            maxDelay = 1000,
            factor = 2.0,
            onFailure = {
                notifyError(BillingError(6, "Service disconnected, retry..."))
            },
            block = {
                suspendCoroutine { continuation ->
                    logMessage("connect")
                    // If the client is already connected, the caller resumes at once without
                    // queuing anything.
                    if (billingClient.isReady) {
                        continuation.resume(Unit)
                    } else {
                        // Queued before the connecting check, so a caller that arrives during an
                        // in-flight connection is resumed by that connection's success.
                        pendingCallbacks.add {
                            continuation.resume(Unit)
                        }
                        if (!connecting) {
                            logMessage("startConnection")
                            connecting = true

                            // The listener captures the continuation of the caller that started
                            // this connection.
                            billingClient.startConnection(object : BillingClientStateListener {
                                override fun onBillingServiceDisconnected() {
                                    logMessage("onBillingServiceDisconnected")
                                    connecting = false
                                    // Only that starting coroutine gets the IOException, which
                                    // makes retryIO try again; queued callbacks stay in the list.
                                    continuation.resumeWithException(IOException())
                                }

                                override fun onBillingSetupFinished(billingResult: BillingResult) {
                                    logMessage("onBillingSetupFinished result=${billingResult.responseCode} ${billingResult.debugMessage}")
                                    connecting = false
                                    when (billingResult.responseCode) {
                                        BillingClient.BillingResponseCode.OK -> {
                                            // Resumes every waiting coroutine, then empties the
                                            // list so they are not resumed a second time.
                                            pendingCallbacks.forEach { it() }
                                            pendingCallbacks.clear()
                                        }
                                        else -> reportBillingError(billingResult)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        )
    }

    /**
     * On OK, each purchase is passed to the purchase listener in list order, and a null list
     * passes nothing. Any other code, including a user cancel, goes to the error listener.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        logMessage("purchase updated, result=${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.forEach {
                notifyPurchase(it)
            }
        } else {
            reportBillingError(billingResult)
        }
    }

    /**
     * Only logs the code; no listener is told whether the acknowledgement succeeded.
     */
    private fun onAcknowledgeResult(billingResult: BillingResult) {
        logMessage("acknowledgePurchase result: result=${billingResult.responseCode}")
    }

    /**
     * Uses the first acknowledged purchase, so unacknowledged or pending purchases are never
     * treated as the active subscription.
     */
    private fun findAcknowledgedPurchase(purchases: List<Purchase>): Purchase? {
        return purchases.firstOrNull { it.isAcknowledged }
    }

    override fun setErrorListener(listener: (BillingError) -> Unit) {
        errorListener = listener
    }

    override fun setPurchaseListener(listener: (Purchase) -> Unit) {
        purchaseListener = listener
    }

    /**
     * Maps client response codes to the app's numeric codes. For example, USER_CANCELED gives code
     * 2, SERVICE_UNAVAILABLE gives 3, and both a null result and any unlisted code give 0.
     */
    private fun toBillingError(result: BillingResult?) : BillingError {
        if (result == null)
            return BillingError(0, "BillingResult is null")

        return when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> BillingError(0, "sendError called but result is OK")
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingError(4, result.debugMessage)
            BillingClient.BillingResponseCode.ERROR -> BillingError(4, result.debugMessage)
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingError(5, "inner error: ${result.debugMessage}")
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingError(1, result.debugMessage)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingError(7, result.debugMessage)
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingError(5, result.debugMessage)
            BillingClient.BillingResponseCode.USER_CANCELED -> BillingError(2, result.debugMessage)
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingError(5, result.debugMessage)
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingError(6, "Service disconnected, retry")
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingError(3, "Network lost: ${result.debugMessage}")
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> BillingError(4, result.debugMessage)
            else -> BillingError(0, "Unsupported error type: ${result.responseCode} ${result.debugMessage}")
        }
    }

    /**
     * Logs the mapped error before notifying the listener, so the log has it even when no listener
     * is set.
     */
    private fun reportBillingError(result: BillingResult) {
        val error = toBillingError(result)
        logMessage("onError ${error.code} ${error.message}")
        notifyError(error)
    }

    private fun logMessage(message: String) {
        Logger.log(message)
    }

    /**
     * Builds one set of product parameters from the chosen offer token. If the launch returns OK,
     * the outcome arrives later through onPurchasesUpdated; any other code is reported at once.
     */
    private fun launchPurchaseFlow(details: ProductDetails, offerToken: String, activity: Activity) {
        logMessage("buy ${details.name}")
        val paramsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offerToken)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(paramsList)
            .build()
        val br = billingClient.launchBillingFlow(activity, billingFlowParams)
        logMessage("launchBillingFlow result=${br.responseCode}")

        if (br.responseCode != BillingClient.BillingResponseCode.OK)
            reportBillingError(br)
    }

    private fun launchSubscriptionUpdateFlow(details: ProductDetails, offerToken: String, oldPurchaseToken: String, activity: Activity) {
        logMessage("buy ${details.name}")
        val paramsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offerToken)
                .build()
        )

        // Replaces the existing subscription, identified by its purchase token, using the
        // CHARGE_FULL_PRICE replacement mode.
        val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
            .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(paramsList)
            .setSubscriptionUpdateParams(updateParams)
            .build()
        val br = billingClient.launchBillingFlow(activity, billingFlowParams)
        logMessage("launchBillingFlow result=${br.responseCode}")

        if (br.responseCode != BillingClient.BillingResponseCode.OK)
            reportBillingError(br)
    }

    override suspend fun getCurrentSubscription(): CurrentSubscriptionResult {
        connectAndComplete()

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        // Only subscription purchases are queried, because the product type is SUBS.
        val purchaseResult = billingClient.queryPurchasesAsync(queryPurchasesParams)
        logMessage("purchases received: rezult=${purchaseResult.billingResult.responseCode} count=${purchaseResult.purchasesList.size}")

        val r = CurrentSubscriptionResult()
        // Only the first product of the first acknowledged purchase is checked; a product id
        // matching neither AD_FREE nor PREMIUM leaves subscription null.
        findAcknowledgedPurchase(purchaseResult.purchasesList)?.also { p ->
            val product = p.products.firstOrNull()
            r.subscription = when (product) {
                Subscription.AD_FREE.id -> Subscription.AD_FREE
                Subscription.PREMIUM.id -> Subscription.PREMIUM
                else -> null
            }
        }

        // Checked after the result is built, but a result code other than OK still throws, so r is
        // returned only when the query succeeded.
        if (purchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK)
            throw(toBillingError(purchaseResult.billingResult))

        return r
    }

    override suspend fun purchaseSubscription(subscription: Subscription, activity: Activity) {
        logMessage("purchaseUpgradeSubscription ${subscription.id}")
        connectAndComplete()

        // Throws a plain Exception when the details query fails or returns no product with this
        // id.
        val productDetails =
            queryAllSubscriptionDetails()?.firstOrNull { it.productId == subscription.id }
                ?: throw(Exception())

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        val purchaseResult = billingClient.queryPurchasesAsync(queryPurchasesParams)

        // An existing acknowledged subscription selects the upgrade flow below instead of a new
        // purchase.
        val oldPurchase = findAcknowledgedPurchase(purchaseResult.purchasesList)

        // Always uses the first offer listed for the product.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: throw(Exception())

        if (oldPurchase != null)
            launchSubscriptionUpdateFlow(productDetails, offerToken, oldPurchase.purchaseToken, activity)
        else
            launchPurchaseFlow(productDetails, offerToken, activity)
    }

    override suspend fun acknowledgePurchase(purchaseToken: String) {
        logMessage("acknowledgePurchase ${purchaseToken}")
        connectAndComplete()

        // The result comes through a callback, so this method returns without waiting for the
        // acknowledgement to finish.
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        ){
            onAcknowledgeResult(it)
        }
    }

    /**
     * Returns the formatted price of the last pricing phase of the first offer. For example, with
     * phases [free trial, monthly price] it returns the monthly price. It throws when the details
     * or price are missing, and first() or last() throw on an empty list.
     */
    override suspend fun getSubscriptionPrice(subscription: Subscription): String {
        logMessage("getSubscriptionPrice ${subscription.id}")
        connectAndComplete()

        return queryAllSubscriptionDetails()
            ?.firstOrNull { it.productId == subscription.id }
            ?.subscriptionOfferDetails
            ?.first()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.last()
            ?.formattedPrice
            ?: throw(Exception("No price"))
    }

    private suspend fun queryAllSubscriptionDetails(): List<ProductDetails>? {
        // Requests one product entry for each Subscription value, each with the SUBS type.
        val products = Subscription.values().map { sub ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sub.id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        return queryProductsDetails(products)
    }

    private suspend fun queryProductsDetails(products: List<QueryProductDetailsParams.Product>): List<ProductDetails>? {
        logMessage("queryDetails")

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products)
        // The details query is run on the IO dispatcher.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams.build())
        }

        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            reportBillingError(productDetailsResult.billingResult)
            // Returning null lets callers treat a failed query the same as a missing product,
            // after the error has been reported.
            return null
        }

        // A null list is reported with code 5 but still returned, so callers see null.
        if (productDetailsResult.productDetailsList == null)
            notifyError(BillingError(5, "product details not found"))

        return productDetailsResult.productDetailsList
    }
}
