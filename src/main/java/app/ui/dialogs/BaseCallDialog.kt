/*
 * In onStart, the window gets a transparent background plus the position and size from CallSpace.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window

/**
 * A dialog with no title and no frame, placed over the call screen at the given space.
 * Subclasses set their own content view after calling super.onCreate.
 */
abstract class BaseCallDialog(context: Context, private val space: CallSpace) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    /**
     * The space is applied once the subclass has set its content: setting the content puts a
     * floating window back to WRAP_CONTENT.
     */
    override fun onStart() {
        super.onStart()
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // TOP or START makes x and y offsets from the top-left corner. For example,
            // CallSpace(0, 100, 720, 400) gives a 720 by 400 window placed 100 px below the top.
            window.setGravity(Gravity.TOP or Gravity.START)
            window.attributes = window.attributes.also {
                it.x = space.x
                it.y = space.y
                it.width = space.width
                it.height = space.height
            }
        }
    }
}
