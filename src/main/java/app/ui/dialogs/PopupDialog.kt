/*
 * Builds a non-cancelable message dialog with up to two buttons. Each setter stores its value and
 * pushes it into the views only while the dialog is showing; onAttachedToWindow replays all stored
 * values, so setters chained before show() still take effect. Setters return this for chaining.
 */
package app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import talnetia.viewcallz.R.id as ResourceIds
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.customviews.GradientTextView

class PopupDialog(ctx: Context):
        BaseDialog(ctx) {
    // ---------------------------------------------------------------------------------------------
    override val layoutId: Int
        get() = R.layout.dialog_popup

    /**
     * Plain and spanned messages go to different views, messageText and textBody, so both can be
     * shown at once.
     */
    private var message: String? = null
    private var spannedMessage: Spanned? = null

    private var positiveText: String? = null
    private var negativeText: String? = null

    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------

    private fun updatePositiveButton() {
        val text = positiveText
        val listener = positiveListener

        // A button is touched only while showing and with text and listener both set; until then
        // its view is left as the layout defines it, and nothing here hides it again.
        if(isShowing
                && text != null
                && listener != null) {
            findViewById<LinearLayout>(ResourceIds.positiveButton).also { root ->
                findViewById<GradientTextView>(ResourceIds.positiveButtonText).also { textView ->
                    textView.text = text

                    root.visibility = View.VISIBLE
                    // The listener receives the click directly; the dialog is not dismissed for
                    // it, so the listener must close it.
                    root.setOnClickListener(listener)
                }
            }
        }
    }
    private fun updateNegativeButton() {
        val text = negativeText
        val listener = negativeListener

        if(isShowing
                && text != null
                && listener != null) {
            findViewById<LinearLayout>(ResourceIds.negativeButton).also { root ->
                findViewById<GradientTextView>(ResourceIds.negativeButtonText).also { textView ->
                    textView.text = text

                    root.visibility = View.VISIBLE
                    root.setOnClickListener(listener)
                }
            }
        }
    }

    private fun updateMessage() {
        val text = message

        // Before the dialog is showing the value is only kept; onAttachedToWindow writes it later.
        if(isShowing
                && text != null) {
            findViewById<TextView>(ResourceIds.messageText).also { textView ->
                textView.text = text
            }
        }
    }

    private fun updateSpannedMessage() {
        val text = spannedMessage

        if(isShowing
                && text != null) {
            findViewById<TextView>(ResourceIds.textBody).also { textView ->
                textView.text = text
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    fun setPositiveButton(text: String, listener: View.OnClickListener): PopupDialog {
        // Example: PopupDialog(ctx).setMessage("Saved").setPositiveButton("OK", l).show() stores
        // both values first, then onAttachedToWindow writes them.
        this.positiveText = text
        this.positiveListener = listener

        updatePositiveButton()

        return this
    }
    /**
     * Same rules as setPositiveButton, applied to the negative button views.
     */
    fun setNegativeButton(text: String, listener: View.OnClickListener): PopupDialog {
        this.negativeText = text
        this.negativeListener = listener

        updateNegativeButton()

        return this
    }

    fun setMessage(text: String): PopupDialog {
        this.message = text

        updateMessage()

        return this
    }

    /**
     * Unlike setMessage, this targets textBody, the view that gets LinkMovementMethod on attach.
     */
    fun setSpannedMessage(spannedText: Spanned): PopupDialog {
        this.spannedMessage = spannedText

        updateSpannedMessage()

        return this
    }

    // ---------------------------------------------------------------------------------------------

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        updateMessage()
        updateSpannedMessage()
        updatePositiveButton()
        updateNegativeButton()
        // LinkMovementMethod makes link spans in the spanned message clickable.
        findViewById<TextView>(ResourceIds.textBody).also { textView ->
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches cannot close it, so the button listeners must.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
