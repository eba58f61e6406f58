/*
 * Lets callers toggle the soft keyboard for a given view.
 */
package keyboard

import android.view.View

/**
 * Shows and hides the soft keyboard for a view.
 */
interface KeyboardHelper {
    fun showKeyboard(view: View)
    fun hideKeyboard(view: View)
}
