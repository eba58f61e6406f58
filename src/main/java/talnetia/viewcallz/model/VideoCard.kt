/*
 * Marks video items that must be passable through a Parcel.
 */
package talnetia.viewcallz.model

import android.os.Parcelable

interface VideoCard: Parcelable{

}
