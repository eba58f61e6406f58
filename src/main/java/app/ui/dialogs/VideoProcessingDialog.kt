/*
 * A dialog shown during video processing that back presses and outside touches cannot close; its
 * cancel button calls cancel(), which then runs the optional cancelCallback.
 */
package app.ui.dialogs

import android.content.Context
import android.os.Bundle
import talnetia.viewcallz.R.id as ResourceIds
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.customviews.GradientTextView

class VideoProcessingDialog(
        context: Context
):
        BaseDialog(context) {
    // ---------------------------------------------------------------------------------------------
    override val layoutId: Int
        get() = R.layout.dialog_video_processing

    private var cancelCallback: (() -> Unit)? = null
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Clicks are taken by the negativeButtonText view itself.
        findViewById<GradientTextView>(ResourceIds.negativeButtonText).setOnClickListener { onCancelClicked() }
    }

    // ---------------------------------------------------------------------------------------------

    private fun onCancelClicked() {
        cancel()
    }

    // ---------------------------------------------------------------------------------------------

    override fun cancel() {
        super.cancel()
        // setCancelable(false) does not block an explicit cancel(), so the button still cancels
        // and the callback runs after the base cancel.
        cancelCallback?.invoke()
    }

    /**
     * Returns this for chaining; a second call replaces the earlier callback.
     */
    fun setCancelCallback(cancelCallback: () -> Unit): VideoProcessingDialog {
        this.cancelCallback = cancelCallback
        return this
    }
}
