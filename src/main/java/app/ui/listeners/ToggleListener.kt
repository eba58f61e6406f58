/*
 * Callback receiving the new Boolean state after a toggle.
 */
package app.ui.listeners

interface ToggleListener {
    fun onToggled(toggled: Boolean)
}
