/*
 * Asks whether media should be saved to local or global storage and returns the choice with the
 * Uri given to showForPath, then dismisses.
 */
package app.ui.dialogs

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import talnetia.viewcallz.R.id as ResourceIds
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.dialog.userchoices.StoragePlaces

class StoragePlaceDialog(
        context: Context,
        private val onPlaceSelected: ((StoragePlaces, Uri) -> Unit)?
):
        BaseDialog(context) {
    // ---------------------------------------------------------------------------------------------
    override val layoutId: Int
        get() = R.layout.dialog_select_place_to_save_media

    /**
     * Stays Uri.EMPTY if the dialog is opened with plain show() instead of showForPath.
     */
    private var savePath: Uri = Uri.EMPTY
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(ResourceIds.localStorageButton).setOnClickListener { onLocalClicked() }
        findViewById<TextView>(ResourceIds.globalStorageButton).setOnClickListener { onGlobalClicked() }
    }

    // ---------------------------------------------------------------------------------------------

    private fun onLocalClicked() {
        selectPlace(StoragePlaces.LOCAL_STORAGE)
    }

    private fun onGlobalClicked() {
        selectPlace(StoragePlaces.GLOBAL_STORAGE)
    }

    private fun selectPlace(places: StoragePlaces) {
        // The callback runs before dismiss(); a null callback makes a click just close the dialog.
        onPlaceSelected?.invoke(places, savePath)
        dismiss()
    }

    // ---------------------------------------------------------------------------------------------

    fun showForPath(patch: Uri) {
        // The path is stored before showing, so any click reports it; a later call replaces it.
        this.savePath = patch
        super.show()
    }


}
