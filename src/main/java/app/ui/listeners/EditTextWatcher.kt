/*
 * TextWatcher with no-op before and after hooks, so implementers need only onTextChanged.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher

interface EditTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit
}
