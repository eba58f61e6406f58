/*
 * Defines a Parcelable video category. Identity rests on id alone, and videos are parceled as a
 * count followed by each video.
 */
package talnetia.viewcallz.model

import android.os.Parcel
import android.os.Parcelable

data class Category(val id: Int, val name: String, val priority: Int, val videos: MutableList<VideoSystemContentModel>) : Parcelable {

    override fun toString(): String = "Category(id=$id, name=$name, priority=$priority, videos=$videos)"

    /**
     * Only id is compared, so categories with the same id are equal whatever their name, priority
     * or videos. hashCode returning id keeps this consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Category
        if (id != other.id) return false
        return true
    }

    override fun hashCode() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(name)
            writeInt(priority)
            // The count prefix tells createFromParcel how many videos to read, and an empty list
            // writes 0.
            writeInt(videos.size)
            videos.forEach {
                it.writeToParcel(this, flags);
            }
        }
    }
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        with(mutableListOf<VideoSystemContentModel>()) {
                            apply({
                                // The range reads the count once, then reads that many videos in a
                                // row. A count of 0 yields an empty list.
                                for (i in 0 until parcel.readInt())
                                    add(VideoSystemContentModel.CREATOR.createFromParcel(parcel))
                            })
                        }
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
