/*
 * Minimal video card with no fields; it still takes part in parceling by writing and reading one
 * marker integer.
 */
package talnetia.viewcallz.model

import android.os.Parcel
import android.os.Parcelable

class EmptyVideoCard : VideoCard, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single int so each instance puts some data into the parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EmptyVideoCard> = object : Parcelable.Creator<EmptyVideoCard> {
            override fun createFromParcel(source: Parcel): EmptyVideoCard {
                // Reads back that marker int so the parcel's read position moves past this object
                // before a new card is returned.
                source.readInt()
                return EmptyVideoCard()
            }

            override fun newArray(size: Int): Array<EmptyVideoCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
