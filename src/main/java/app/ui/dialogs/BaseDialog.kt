/*
 * onCreate requests no title, clears the window background, inflates layoutId and widens the
 * window, in that order.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * A dialog that shows only its own layout, given by layoutId, with no title and no frame.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comes before setContentView, since window features cannot be requested once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // layoutId is read here rather than in the constructor, so the subclass's override is
        // ready by then.
        setContentView(layoutId)
        // A floating window wraps its content, which opened these match_parent layouts squeezed:
        // the dialog takes the screen's width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
