/*
 * Lets the user pick gallery or camera as a media source: a choice goes to onSourceSelected and
 * the dialog is dismissed, while the negative button cancels. Optional show and cancel callbacks,
 * set through chainable setters, run after the base show() and cancel().
 */
package app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import talnetia.viewcallz.R.id as ResourceIds
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.dialog.userchoices.MediaSource

class MediaSourceDialog(
        context: Context,
        private val titleRes: Int,
        private val onSourceSelected: ((MediaSource) -> Unit)?
):
        BaseDialog(context) {
    // ---------------------------------------------------------------------------------------------
    override val layoutId: Int
        get() = R.layout.dialog_select_media_source

    private var cancelCallback: (() -> Unit)? = null
    private var showCallback: (() -> Unit)? = null
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The caller's titleRes labels the gallery button, not the dialog title.
        findViewById<TextView>(ResourceIds.galleryButton).setText(titleRes)
        findViewById<LinearLayout>(ResourceIds.negativeButton).setOnClickListener { onCancelClicked() }
        findViewById<TextView>(ResourceIds.galleryButton).setOnClickListener { onGalleryClicked() }
        findViewById<TextView>(ResourceIds.cameraButton).setOnClickListener { onCameraClicked() }
    }

    // ---------------------------------------------------------------------------------------------

    private fun onCancelClicked() {
        cancel()
    }

    private fun onGalleryClicked() {
        selectSource(MediaSource.GALLERY)
    }

    private fun onCameraClicked() {
        selectSource(MediaSource.CAMERA)
    }

    private fun selectSource(source: MediaSource) {
        onSourceSelected?.invoke(source)
        // dismiss() does not go through cancel(), so a selection never fires cancelCallback.
        dismiss()
    }

    // ---------------------------------------------------------------------------------------------

    override fun cancel() {
        super.cancel()
        // Runs on every path that calls cancel(), including the negative button, after the base
        // cancel has completed.
        cancelCallback?.invoke()
    }

    /**
     * Returns this so the setters can be chained onto the constructor before show().
     */
    fun setCancelCallback(cancelCallback: () -> Unit): MediaSourceDialog {
        this.cancelCallback = cancelCallback
        return this
    }

    override fun show() {
        super.show()
        // Fires after super.show(), so the dialog is already showing when the callback runs.
        showCallback?.invoke()
    }

    fun setShowCallback(cancelCallback: () -> Unit): MediaSourceDialog {
        this.showCallback = cancelCallback
        return this
    }
}
