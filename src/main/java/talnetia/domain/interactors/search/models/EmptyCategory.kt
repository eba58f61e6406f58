/*
 * Holds a category's name and numeric id, and can be passed through an Android Parcel field by
 * field.
 */
package talnetia.domain.interactors.search.models

import android.os.Parcel
import android.os.Parcelable

data class EmptyCategory(
    val name: String,
    val id: Int
) : Parcelable {
    /**
     * createFromParcel reads the name and then the id, so this order must stay the same.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeInt(id)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmptyCategory> {
            override fun createFromParcel(parcel: Parcel): EmptyCategory {
                return EmptyCategory(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EmptyCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
