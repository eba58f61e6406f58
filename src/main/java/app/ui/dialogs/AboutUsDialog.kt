/*
 * Shows the About Us layout with a scrollable body and a close button whose click is handed to the
 * caller.
 */
package app.ui.dialogs

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.FrameLayout
import android.widget.TextView
import talnetia.viewcallz.R.id as ResourceIds
import talnetia.viewcallz.R

class AboutUsDialog(
        context: Context,
        private val onCloseListener: (() -> Unit)?
): BaseDialog(context) {
    // ---------------------------------------------------------------------------------------------
    override val layoutId: Int
        get() = R.layout.dialog_about_us
    // ---------------------------------------------------------------------------------------------

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Views are looked up on attach; the movement method lets the body text scroll inside its
        // own TextView.
        findViewById<TextView>(ResourceIds.textBody).apply {
            movementMethod = ScrollingMovementMethod()
        }

        findViewById<FrameLayout>(ResourceIds.closeButton).setOnClickListener { onCloseClicked() }
    }

    // ---------------------------------------------------------------------------------------------

    private fun onCloseClicked() {
        // The dialog does not dismiss itself here, so the listener must do it; with a null
        // listener the button does nothing.
        onCloseListener?.invoke()
    }


}
