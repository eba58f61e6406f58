/*
 * Represents a video item that can be sent through a Parcel and is compared by its numeric id.
 * writeToParcel and createFromParcel share a fixed field order. The nullable author and views are
 * preceded by a presence int (0 absent, 1 present), and booleans travel as ints. The sku required
 * by VideoContent is just the uuid.
 */
package talnetia.viewcallz.model

import android.os.Parcel
import android.os.Parcelable
import content.VideoContent

data class VideoCustomContentModel(
        override val id: Int,
        override val uuid: String,
        override val name: String,
        override val previewImageUrl: String? = null,
        override val author: Author? = null,
        val videoPath: String? = null,
        var views: Int? = null,
        val status:String? = null,
        var soundOn: Boolean = false,
        var isMyVideo: Boolean = false
): VideoContent, VideoCard {


    override val sku: String
        get() = uuid

    /**
     * Equality looks only at id and the exact runtime class, so two items with the same id but
     * different views or soundOn are equal; hashCode returns id to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoCustomContentModel

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCustomContentModel> = object : Parcelable.Creator<VideoCustomContentModel> {
            // Each argument reads in writeToParcel's order. For views, a marker of 0 yields null,
            // otherwise the next int is read, so a written 1 then 42 becomes views = 42.
            override fun createFromParcel(source: Parcel): VideoCustomContentModel = VideoCustomContentModel(
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.run { if (readInt() == 0) null else Author.CREATOR.createFromParcel(source) },
                        source.readString(),
                        source.run { if(readInt() == 0) null else readInt() },
                        source.readString(),
                        source.run { if(readInt() == 0) false else true },
                        source.run { if(readInt() == 0) false else true }
            )

            override fun newArray(size: Int): Array<VideoCustomContentModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(uuid)
        writeString(name)
        writeString(previewImageUrl)
        if (author == null) {
            writeInt(0)
        } else {
            writeInt(1)
            author.writeToParcel(dest, flags)
        }
        writeString(videoPath)
        // views is a var, so Kotlin cannot smart-cast it, hence the !!. The marker keeps null
        // distinct from a real 0.
        if(views == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(views!!)
        }
        writeString(status)
        writeInt(if(soundOn) 1 else 0)
        writeInt(if(isMyVideo) 1 else 0)
    }
}
