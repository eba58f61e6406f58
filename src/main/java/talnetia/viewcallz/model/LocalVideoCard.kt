/*
 * Video card for a locally stored video, built directly or from a LocalVideo entity, and passed
 * between components as a Parcelable. Identity rests only on id, and the parcel layout is a fixed
 * sequence shared by writeToParcel and CREATOR.
 */
package talnetia.viewcallz.model

import android.os.Parcel
import android.os.Parcelable
import talnetia.data.db.entity.LocalVideo

class LocalVideoCard(
    val id: Int,
    val name: String,
    val previewPath: String?,
    var soundOn: Boolean
) : VideoCard, Parcelable {

    /**
     * Copies id, name, preview and soundOn from the entity.
     */
    constructor(v: LocalVideo):this(v.id,v.name,v.preview,v.soundOn)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Only ids are compared, so cards with equal ids but different names or sound flags are
        // equal.
        return this.id == (other as LocalVideoCard).id
    }
    override fun hashCode(): Int {
        // Returns id, which keeps hashing consistent with id-only equality.
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the read order in createFromParcel.
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(previewPath)

        // Boolean is stored as an int: 1 for true, 0 for false.
        dest.writeInt(if (soundOn) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalVideoCard> = object : Parcelable.Creator<LocalVideoCard> {
            override fun createFromParcel(source: Parcel): LocalVideoCard =
                LocalVideoCard(source.readInt(), source.readString()!!, source.readString(), source.readInt() != 0)
            override fun newArray(size: Int): Array<LocalVideoCard?> = arrayOfNulls(size)
        }
    }
}
