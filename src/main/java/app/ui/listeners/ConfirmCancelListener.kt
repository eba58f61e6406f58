/*
 * Callback pair for a two-choice prompt, receiving either confirm or cancel.
 */
package app.ui.listeners

interface ConfirmCancelListener {
    fun onConfirm()
    fun onCancel()
}
