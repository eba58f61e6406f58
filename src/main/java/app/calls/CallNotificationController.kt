/*
 * Keeps a single text notification in step with the call state stream of a CallManager. attach
 * must run first, because it sets the lateinit fields that the name lookup uses. Each update is
 * filtered by number and status. Dialing or ringing shows the notification, and active schedules a
 * delayed caller-name lookup that updates both the notification and the status bar. Disconnected
 * cancels everything unless a second call remains.
 */
package app.calls

import android.annotation.SuppressLint
import android.telecom.Call
import logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import talnetia.viewcallz.R
import talnetia.viewcallz.managers.CallStatusbarManager
import talnetia.viewcallz.model.GsmCall
import talnetia.viewcallz.system.ResourceManager

/**
 * Shows and cancels the "call in progress" notification.
 */
class CallNotificationController(
    private val notificationManager: NotificationManagerWrapper,
    private val resourceManager: ResourceManager,
    private val wrapperCall: CallRegistry,
    private val telephonyFormatter: PhoneNumberFormatter
) : CallNotificationBinder {

    /**
     * Last accepted update, which isSameCall compares against. It is cleared when a call
     * disconnects.
     */
    private var currentCall: GsmCall? = null
    /**
     * Pending name lookup, disposed before a new one is scheduled and when a call ends.
     */
    private var disposable: Disposable? = null
    private lateinit var callManagerListener: CallManager
    private lateinit var statusbarManager: CallStatusbarManager

    // Subscribes to the call state updates of the call manager.
    @SuppressLint("CheckResult")
    override fun attach(callManager: CallManager, statusbarManager: CallStatusbarManager) {
        this.callManagerListener = callManager
        this.statusbarManager = statusbarManager
        callManager.getStateSubject()
            .subscribe { call -> onCallUpdate(call) }
    }

    /**
     * currentCall is recorded even for states not listed below, such as holding, which change
     * nothing else.
     */
    private fun updateNotification(call: GsmCall?) {
        currentCall = call
        when (call?.status ?: return) {
            Call.STATE_DIALING, Call.STATE_RINGING -> showNotification()

            Call.STATE_ACTIVE -> {
                scheduleNameLookup(call.phoneNumber)
            }

            Call.STATE_DISCONNECTED -> cancelNotification()
        }
    }

    /**
     * Lets the first update through when nothing is tracked. After that it passes only when the
     * number matches and the status differs. For example, a ringing number followed by the same
     * number active passes, while a repeated ringing is dropped.
     */
    private fun isSameCall(call: GsmCall): Boolean {
        val current = currentCall ?: return true
        return telephonyFormatter.isSameNumber(current.phoneNumber, call.phoneNumber)
                && current.status != call.status
    }

    /**
     * Disposing here keeps a late name lookup from showing again after the call ended.
     */
    private fun cancelNotification() {
        currentCall = null
        disposable?.dispose()

        // If another call is still alive, keep the persistent notification.
        if (wrapperCall.getSecondCall() != null) showNotification()
        else notificationManager.cancelAllNotifications()
    }

    private fun showNotification() {
        // The number slot is left empty until the name lookup fills it.
        val message = resourceManager.getFormattedString(R.string.call_notification, "")
        notificationManager.showTextNotification(message)
    }

    // Cancel any pending lookup before scheduling a new one after a one-second delay.
    private fun scheduleNameLookup(phone: String) {
        disposable?.dispose()
        // Observable.timer emits on RxJava's computation scheduler, so the callbacks below run off
        // the main thread. Errors are logged rather than thrown.
        disposable = Observable.timer(1, TimeUnit.SECONDS)
            .map { callManagerListener.normalizeNumber(phone) }
            .subscribe(
                { name ->
                    showCallerNotification(name)
                    statusbarManager.updateCallerName(name)
                },
                { Logger.error(it) }
            )
    }

    private fun showCallerNotification(phone: String) {
        val message = resourceManager.getFormattedString(R.string.call_notification, phone)
        notificationManager.showTextNotification(message)
    }

    private fun onCallUpdate(call: GsmCall) {
        // Active updates always pass, even for a number other than the tracked one.
        if (isSameCall(call) || call.status == Call.STATE_ACTIVE) {
            updateNotification(call)

        }
    }

}
