/*
 * Holds a price, a currency code and a purchased flag, and can be passed through an Android
 * Parcel.
 */
package talnetia.domain.interactors.search

import android.os.Parcel
import android.os.Parcelable

data class PaymentModel(
    val price: Double,
    val currency: String,
    val purchased: Boolean
) : Parcelable {
    /**
     * Fields must be written in the same order createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeDouble(price)
            writeString(currency)
            // Parcel has no boolean writer here, so true goes out as 1 and is read back as any
            // nonzero int.
            writeInt(if (purchased) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentModel> {
            override fun createFromParcel(parcel: Parcel): PaymentModel {
                return PaymentModel(
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
