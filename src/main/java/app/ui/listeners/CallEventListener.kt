/*
 * Both callbacks take no arguments, so any call state lives in the implementer.
 */
package app.ui.listeners

/**
 * Audio route switches asked for by the in-call screen: onCallStop routes the call to the
 * speaker, onCallStart back to the earpiece.
 */
interface CallEventListener {
    fun onCallStart()
    fun onCallStop()
}
