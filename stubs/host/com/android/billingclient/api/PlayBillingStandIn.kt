// Stand-in for Google Play's billing service, which is not here (no Play Store to bind to). It is a BillingClient
// that connects at once, offers the app's two subscriptions with placeholder prices, holds no purchase (unpaid) and
// refuses every payment with BILLING_UNAVAILABLE, unless a test calls PlayBillingStandIn.own(productId).
// Only the calls the app makes answer; the others throw. The host puts it in place: robolectric.properties declares
// ShadowBillingClientBuilder, whose build() hands it to the app's BillingClient.newBuilder(context) chain.
package com.android.billingclient.api

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The app's BillingClient.newBuilder(...).build() under Robolectric: no purchase ever updates, so the listener is not kept. */
@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {
    @Implementation
    fun build(): BillingClient = PlayBillingStandIn.Client()
}

object PlayBillingStandIn {

    /** The product id of an acknowledged subscription the user holds; set only by a test. */
    @Volatile
    var ownedProductId: String? = null
        private set

    /** A test's own call: the user holds this subscription, paid and acknowledged. */
    fun own(productId: String?) {
        ownedProductId = productId
    }

    private val PRICES = mapOf("ad_free" to "$1.99", "premium" to "$4.99")

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun details(id: String, price: String) = ProductDetails(
        """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"",
           "subscriptionOfferDetails":[{"basePlanId":"monthly","offerIdToken":"$id-offer","offerTags":[],
           "pricingPhases":[{"priceAmountMicros":0,"priceCurrencyCode":"USD","formattedPrice":"$price",
           "billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}"""
    )

    internal class Client : BillingClient() {
        override fun isReady() = true
        override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
        override fun startConnection(listener: BillingClientStateListener) =
            listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK))
        override fun endConnection() {}

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            val owned = ownedProductId?.let {
                Purchase("""{"productId":"$it","purchaseToken":"$it-token","purchaseState":0,"acknowledged":true}""", "")
            }
            listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), listOfNotNull(owned))
        }

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            listener.onProductDetailsResponse(
                result(BillingClient.BillingResponseCode.OK),
                PRICES.map { (id, price) -> details(id, price) }
            )

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) =
            result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)

        /** Only the token of the purchase this stand-in holds can be acknowledged. */
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(result(
                if (ownedProductId != null && params.purchaseToken == "$ownedProductId-token") BillingClient.BillingResponseCode.OK
                else BillingClient.BillingResponseCode.ITEM_NOT_OWNED
            ))

        private fun unsupported(): Nothing = throw UnsupportedOperationException("not in the billing stand-in")
        override fun isFeatureSupported(feature: String) = unsupported()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = unsupported()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = unsupported()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unsupported()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = unsupported()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unsupported()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unsupported()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unsupported()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unsupported()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = unsupported()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unsupported()
    }
}
