package talnetia.data.network.models

import cb.c_2

/**
 * Purchase record whose fields map to the JSON keys named in c_2.
 */
data class PurchaseModel(

    @c_2("orderId") val orderId: String,
    @c_2("packageName") val packageName: String,
    @c_2("productId") val productId: String,
    @c_2("purchaseState") val purchaseState: Int,
    @c_2("purchaseTime") val purchaseTime: Long,
    @c_2("purchaseToken") val purchaseToken: String
)
