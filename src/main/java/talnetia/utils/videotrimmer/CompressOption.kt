/*
 * Carries the re-encode settings across an Intent or Bundle as a Parcelable.
 */
package talnetia.utils.videotrimmer

import android.os.Parcel
import android.os.Parcelable

/**
 * How the trimmed clip is re-encoded: frames per second, bit rate (e.g. "1M") and frame size.
 */
data class CompressOption(
    val frameRate: Int,
    val bitRate: String,
    val width: Int,
    val height: Int
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel: int, string, int, int. Changing
     * one side alone misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(frameRate)
        dest.writeString(bitRate)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompressOption> {
            override fun createFromParcel(parcel: Parcel): CompressOption =
                CompressOption(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<CompressOption?> = arrayOfNulls(size)
        }
    }
}
