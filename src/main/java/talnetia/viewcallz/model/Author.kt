/*
 * Carries an author's profile across a Parcel. Fields are written in declaration order and read
 * back in that same order by CREATOR, and the nullable blocked flag uses an extra presence int.
 */
package talnetia.viewcallz.model

import android.os.Parcel
import android.os.Parcelable

class Author(
        val id: Int,
        val name: String,
        val greeting: String?,
        val image: String?,
        val officialSite: String?,
        val instgramLink: String?,
        val facebookLink: String?,
        val vimeoLink: String?,
        val twitterLink: String?,
        val youtubeLink: String?,
        val blocked: Boolean?

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(greeting)
        dest.writeString(image)
        dest.writeString(officialSite)

        dest.writeString(instgramLink)
        dest.writeString(facebookLink)
        dest.writeString(vimeoLink)
        dest.writeString(twitterLink)
        dest.writeString(youtubeLink)

        // a null flag is written alone, otherwise a presence flag followed by the value
        if (blocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (blocked) 1 else 0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {

            override fun createFromParcel(source: Parcel): Author {
                // Reads must mirror writeToParcel exactly, and name is assumed non-null. For
                // blocked, the first int is the presence flag: 0 gives null, and otherwise a
                // second int follows. For example, blocked=false is written as 1,0 and read back
                // as false.
                return Author(source.readInt(), source.readString()!!, source.readString(),
                        source.readString(), source.readString(), source.readString(), source.readString(),
                        source.readString(), source.readString(), source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0)

            }

            override fun newArray(size: Int): Array<Author?> {
                return arrayOfNulls(size)
            }

        }
    }
}
