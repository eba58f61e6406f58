/*
 * Ties each plan to its store product id, e.g. PREMIUM to "premium".
 */
package talnetia.viewcallz.billing

/**
 * The paid subscriptions; id is the product id in the store.
 */
enum class Subscription(val id: String) {
    AD_FREE("ad_free"),
    PREMIUM("premium")
}
