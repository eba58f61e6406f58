/*
 * A mutable holder whose subscription starts null until a caller fills it in.
 */
package talnetia.viewcallz.billing

/**
 * The acknowledged subscription the user holds; null when there is none.
 */
class CurrentSubscriptionResult {
    var subscription: Subscription? = null
}
