/*
 * Bottom navigation bar with three tab icons and an add button. A tab click maps the icon's id to
 * a NavBarState, tints the chosen icon and reports it through onPageSelected, while the add button
 * only calls onAddClicked. The selected state survives view recreation through a Bundle.
 * setStateSilently lets the owner change the tab without getting a callback.
 */
package talnetia.viewcallz.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import talnetia.viewcallz.R.id as ResourceIds
import talnetia.viewcallz.R

class NavBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
	var onPageSelected: ((NavBarState) -> Unit)? = null
	var onAddClicked: (() -> Unit)? = null

	/**
	 * Starts as HOME, and updateIconTints in init applies the matching tint before any click.
	 */
	private var currentState = NavBarState.HOME
	private val checkedTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.nav_bar_checked))
	private val uncheckedTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.nav_bar_unchecked))

	init {
		inflate(context, R.layout.view_nav_bar, this)
		updateIconTints(currentState)

		listOf<AppCompatImageView>(
			findViewById(ResourceIds.homeIcon),
			findViewById(ResourceIds.publicIcon),
			findViewById(ResourceIds.libraryIcon)
		).forEach { icon ->
			icon.setOnClickListener { view ->
				this@NavBar.onNavItemClicked(icon, view)
			}
		}

		findViewById<ImageView>(ResourceIds.addButton).setOnClickListener { notifyAddClicked(it) }
	}

	private fun notifyAddClicked(v: View) {
		onAddClicked?.invoke()
	}

	private fun onNavItemClicked(v: AppCompatImageView, view: View) {
		// An icon id with no matching NavBarState falls back to HOME.
		val state = NavBarState.values().find { it.ivId == v.id } ?: NavBarState.HOME
		setCurrentState(state)
	}

	private fun updateIconTints(selectedState: NavBarState) {
		listOf<AppCompatImageView>(
			findViewById(ResourceIds.homeIcon),
			findViewById(ResourceIds.publicIcon),
			findViewById(ResourceIds.libraryIcon)
		).forEach { icon ->
			icon.imageTintList = if (icon.id == selectedState.ivId) checkedTint else uncheckedTint
		}
	}

	private fun setCurrentState(value: NavBarState) {
		// Tints are redrawn only on a real change, but onPageSelected is invoked every time, so
		// tapping the current tab still reports it.
		if (currentState != value) {
			currentState = value
			updateIconTints(value)
		}
		onPageSelected?.invoke(value)
	}

	override fun onSaveInstanceState(): Parcelable {
		return bundleOf(
			"superState" to super.onSaveInstanceState(),
			"currentState" to currentState
		)
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		if (state is Bundle) {
			// Restoring goes through setCurrentState, so onPageSelected fires if it is already
			// set; a missing entry restores HOME.
			val currentState = state.getParcelable<NavBarState>("currentState")
			setCurrentState(currentState ?: NavBarState.HOME)
			val superState = state.getParcelable<Parcelable>("superState")
			super.onRestoreInstanceState(superState)
			return
		}
		super.onRestoreInstanceState(state)
	}

	fun setStateSilently(value: NavBarState) {
		// Clearing the callback around setCurrentState suppresses the report, and the previous
		// callback is then put back.
		val old = onPageSelected
		onPageSelected = null
		setCurrentState(value)
		onPageSelected = old
	}
}
