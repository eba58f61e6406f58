/*
 * Gets the InputMethodManager from the app once at construction and reuses it for every view.
 */
package app.system

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import keyboard.KeyboardHelper
import talnetia.viewcallz.App

/**
 * KeyboardHelper over the system input method service.
 */
class AppInfoProviderImpl(app: App) : KeyboardHelper {

    private val inputMethodManager =
        app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun showKeyboard(view: View) {
        // SHOW_IMPLICIT asks without forcing, so the system may decline to show the keyboard.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
