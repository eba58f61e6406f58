/*
 * A focusable, wrap-content popup with radio buttons for choosing a sort order. It hides the likes
 * option and its divider, checks the button for initialSort, and on a change reports the matching
 * SortType to the listener and dismisses itself.
 */
package app.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.listeners.SortListener
import talnetia.utils.SortType
import talnetia.viewcallz.R

class SortPopupWindow(
        context:Context,
        private val sortDialogListener: SortListener,
        private val initialSort: SortType
):
        PopupWindow(
                (LayoutInflater.from(context).inflate(R.layout.dialog_sort, null)),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true) {
    // ---------------------------------------------------------------------------------------------
    init {
        // Options are hidden and the initial button checked before any listener exists.
        contentView.also { root ->
            hideUnusedOptions()
            checkSortButton(initialSort)

            // The listener is attached only after the initial check so it is not triggered by it
            root.findViewById<RadioGroup>(R.id.sortRadioGroup).setOnCheckedChangeListener{ _, checkedId -> onSortChecked(checkedId) }
        }
    }
    // ---------------------------------------------------------------------------------------------

    private fun onSortChecked(checkedId: Int) {
        sortDialogListener.onSortSelected(
                when(checkedId) {
                    // Any unknown id is reported as DATE.
                    R.id.byLikesRadio -> SortType.LIKES
                    R.id.byViewsRadio -> SortType.VIEWS
                    else -> SortType.DATE
                })

        // Each pick closes the popup, so one selection is reported per showing.
        dismiss()
    }

    // ---------------------------------------------------------------------------------------------

    private fun checkSortButton(type: SortType) {
        // Any type other than LIKES or VIEWS checks the date button, matching the DATE fallback in
        // onSortChecked; checking one button in the RadioGroup unchecks the others.
        contentView.also { root ->
            when(type) {
                SortType.LIKES -> root.findViewById<RadioButton>(R.id.byLikesRadio)
                SortType.VIEWS -> root.findViewById<RadioButton>(R.id.byViewsRadio)
                else -> root.findViewById<RadioButton>(R.id.byDateRadio)
            }.also { btn ->
                btn.isChecked = true
            }
        }
    }

    /**
     * Hides the likes radio and its divider with GONE, so they take no space in the layout.
     */
    private fun hideUnusedOptions() {
        contentView.also { root ->
            root.findViewById<RadioButton>(R.id.byLikesRadio).also { it.visibility = View.GONE }
            root.findViewById<View>(R.id.likesDivider).also { it.visibility = View.GONE }
        }
    }
}
