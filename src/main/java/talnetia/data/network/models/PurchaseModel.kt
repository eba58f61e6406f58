package talnetia.data.network.models

import com.google.gson.annotations.SerializedName
/**
 * Purchase record whose fields map to the JSON keys named in SerializedName.
 */
data class PurchaseModel(

    @SerializedName("orderId") val orderId: String,
    @SerializedName("packageName") val packageName: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("purchaseState") val purchaseState: Int,
    @SerializedName("purchaseTime") val purchaseTime: Long,
    @SerializedName("purchaseToken") val purchaseToken: String
)
