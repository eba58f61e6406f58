/*
 * Represents a system video with categories and optional view, like and liked values; it is
 * parcelable and compared by id alone. writeToParcel and createFromParcel must agree field by
 * field. Nullable values get a 0/1 presence int before the payload, booleans become ints, and
 * categories are written as a size followed by each item. sku returns the uuid.
 */
package talnetia.viewcallz.model

import android.os.Parcel
import android.os.Parcelable
import talnetia.domain.interactors.search.models.EmptyCategory
import content.VideoContent

data class VideoSystemContentModel(
        override val previewImageUrl: String? = null,
        override val author: Author? = null,
        val videoNameUrl: String? = null,
        override val name: String? = null,
        val categories: List<EmptyCategory> = ArrayList(),
        override val id: Int,
        override val uuid: String,
        var soundOn: Boolean = false,
        var viewsCount: Int? = null,
        var likesCount: Int? = null,
        var isLiked: Boolean? = null
): VideoContent, VideoCard {

    override val sku: String
        get() = uuid

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSystemContentModel> = object : Parcelable.Creator<VideoSystemContentModel> {
            // Reads mirror the write order in writeToParcel. Changing one side without the other
            // shifts every later read.
            override fun createFromParcel(source: Parcel): VideoSystemContentModel = VideoSystemContentModel(
                    source.readString(),
                    source.run { if (readInt() == 0) null else Author.CREATOR.createFromParcel(source) },
                    source.readString(),
                    source.readString(),
                    // categories are written as a count followed by the items, without per-item markers
                    source.run {
                        // A count of 0 yields an empty list. Otherwise the count items are decoded
                        // back to back by EmptyCategory's creator.
                        val count = readInt()
                        ArrayList<EmptyCategory>(count).apply {
                            repeat(count) { add(EmptyCategory.CREATOR.createFromParcel(source)) }
                        }
                    },
                    source.readInt(),
                    source.readString(),
                    source.run{readInt() != 0},
                    source.run { if(readInt() == 0) null else readInt() },
                    source.run { if(readInt() == 0) null else readInt() },
                    source.run { if(readInt() == 0) null else readInt() != 0 }
            )

            override fun newArray(size: Int): Array<VideoSystemContentModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(previewImageUrl)
        if (author == null) {
            writeInt(0)
        } else {
            writeInt(1)
            author.writeToParcel(dest, flags)
        }
        writeString(videoNameUrl)
        writeString(name)
        // The size goes first so the reader knows how many category items to decode before id.
        writeInt(categories.size)
        categories.forEach { it.writeToParcel(dest, flags) }
        writeInt(id)
        writeString(uuid)
        writeInt(if (soundOn) 1 else 0)
        if(viewsCount == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(viewsCount!!)
        }
        if(likesCount == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(likesCount!!)
        }
        // isLiked uses up to two ints, a presence marker and then the value: null is written as 0,
        // false as 1 then 0, and true as 1 then 1.
        if(isLiked == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(if(isLiked!!)1 else 0)
        }
    }

    /**
     * Only id and runtime class decide equality, matching hashCode returning id. Counters, soundOn
     * and categories may differ between equal instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoSystemContentModel

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
