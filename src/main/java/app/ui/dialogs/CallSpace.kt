package app.ui.dialogs

/**
 * Where a call overlay dialog sits on the screen: its left and top offsets and its size, in
 * pixels.
 */
data class CallSpace(val x: Int, val y: Int, val width: Int, val height: Int)
