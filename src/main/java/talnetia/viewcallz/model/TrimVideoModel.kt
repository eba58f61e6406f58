/*
 * Carries a video Uri, its trim options and a duration-limit warning flag through a Parcel.
 * writeToParcel and createFromParcel must keep the same order: the Uri, then the options written
 * inline by their own writer, then the flag as an int.
 */
package talnetia.viewcallz.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import talnetia.utils.videotrimmer.TrimVideoOptions

data class TrimVideoModel(
        val uri: Uri,
        val trimOptions: TrimVideoOptions,
        val warnOfDurationLimit: Boolean
): Parcelable{
        companion object{

                @JvmField
                val CREATOR = object: Parcelable.Creator<TrimVideoModel>{
                        override fun createFromParcel(source: Parcel): TrimVideoModel {
                                // Reads in exactly the order writeToParcel writes. The flag comes
                                // back true for any nonzero int, so a written 1 gives true and 0
                                // gives false.
                                return TrimVideoModel(source.readParcelable(TrimVideoModel::class.java.classLoader), TrimVideoOptions.CREATOR.createFromParcel(source), source.readInt() != 0)
                        }

                        override fun newArray(size: Int): Array<out TrimVideoModel?> {
                                return arrayOfNulls(size)
                        }

                }
        }

        override fun describeContents(): Int {return 0}

        override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest){
                        writeParcelable(uri, flags)
                        trimOptions.writeToParcel(dest, flags)
                        writeInt(if(warnOfDurationLimit)1 else 0)

                }
        }


}
