/*
 * Tabs of the nav bar, each pairing its icon view id with a destination id, parcelled by enum
 * name.
 */
package talnetia.viewcallz.ui.customviews

import android.os.Parcel
import android.os.Parcelable
import talnetia.viewcallz.R

enum class NavBarState(val ivId: Int, val destId: Int): Parcelable {
	HOME(R.id.homeIcon, R.id.systemVideosFragment),
	PUBLIC(R.id.publicIcon, R.id.publicVideosFragment),
	LIBRARY(R.id.libraryIcon, R.id.libraryFragment);

	override fun describeContents(): Int = 0
	override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<NavBarState> {
			// valueOf throws if the parcel holds no string or holds a name that is not in this
			// enum.
			override fun createFromParcel(p: Parcel): NavBarState = valueOf(p.readString()!!)
			override fun newArray(size: Int): Array<NavBarState?> = arrayOfNulls(size)
		}
	}
}
