package talnetia.viewcallz.billing

/**
 * A billing failure; code is a key of AppConstants.errorMessages.
 */
class BillingError(val code: Int, override val message: String) : Exception(message)
