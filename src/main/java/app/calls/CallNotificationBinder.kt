package app.calls

import talnetia.viewcallz.managers.CallStatusbarManager

/**
 * Attaches call notifications to a call manager and its status bar manager.
 */
interface CallNotificationBinder {
    /**
     * Must be called before events flow, since implementations may rely on both arguments.
     */
    fun attach(callManager: CallManager, statusbarManager: CallStatusbarManager)
}
