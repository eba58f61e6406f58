/*
 * Packs the trimmer settings into a Parcel and reads them back.
 */
package talnetia.utils.videotrimmer

import android.os.Parcel
import android.os.Parcelable

/**
 * What the video trimmer is asked to do with a clip: the length rule and its bounds, whether the
 * cut must be frame-accurate, whether cropping is offered, and how the result is compressed.
 * TrimVideoModel writes these fields inline after its uri, so writeToParcel and CREATOR read and
 * write them in the same order.
 */
data class TrimVideoOptions(
    val trimType: TrimType,
    val accurateCut: Boolean,
    val enableCrop: Boolean,
    val minMaxDuration: LongArray,
    val compressOption: CompressOption
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // trimType is written by name, and valueOf on the read side throws
        // IllegalArgumentException for a name TrimType lacks.
        dest.writeString(trimType.name)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (accurateCut) 1 else 0)
        dest.writeInt(if (enableCrop) 1 else 0)
        // writeLongArray writes the length first, so createLongArray returns the same number of
        // bounds.
        dest.writeLongArray(minMaxDuration)
        // Written inline with no class name, so the read side calls CompressOption.CREATOR
        // directly rather than readParcelable.
        compressOption.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrimVideoOptions> {
            override fun createFromParcel(parcel: Parcel): TrimVideoOptions = TrimVideoOptions(
                TrimType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createLongArray()!!,
                CompressOption.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<TrimVideoOptions?> = arrayOfNulls(size)
        }
    }
}
