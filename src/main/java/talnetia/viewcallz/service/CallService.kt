/*
 * Takes the system's in-call events and forwards each added or removed call, audio state change
 * and ringer silencing to an injected CallManager. When the first call arrives it installs
 * listeners through which the manager sets the audio route and mute state. It also takes a wake
 * lock that turns the screen on, and starts CallActivity. When no calls remain it releases the
 * lock, reports a null call and removes both listeners. The manager is injected in the
 * constructor, so it is set before any callback runs.
 */
package talnetia.viewcallz.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import javax.inject.Inject
import app.ui.listeners.CallEventListener
import app.ui.listeners.ConfirmCancelListener
import logging.Logger
import app.calls.CallManager
import talnetia.viewcallz.App
import talnetia.viewcallz.ui.activity.CallActivity

class CallService : InCallService() {

    /**
     * Set by the init block and used by every callback below.
     */
    @Inject lateinit var callManagerListener: CallManager

    private var wakeLock: PowerManager.WakeLock? = null

    @SuppressLint("InvalidWakeLockTag", "WakelockTimeout")
    override fun onCallAdded(call: Call?) {
        Logger.log("onCallAdded")
        call?.let { callManagerListener.onCallAdded(it) }
        // Setup runs only while the list holds exactly one call, so a second concurrent call keeps
        // the listeners, lock and activity already in place.
        if (calls.size == 1) {
            callManagerListener.setCallListener(audioRouteListener)
            callManagerListener.setStatusListener(muteListener)
            // A lock still held from an earlier call is released before the field is replaced, so
            // it is not left held with no reference.
            wakeLock?.let { if (it.isHeld) wakeLock?.release() }
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The acquire
            // below has no timeout, so the lock stays held until onCallRemoved releases it.
            wakeLock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    App.instance.packageName + ":full")
            wakeLock?.let { if (!it.isHeld) wakeLock?.acquire() }

            // NEW_TASK is needed because the activity is started from a service.
            startActivity(Intent(this, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCallRemoved(call: Call?) {
        Logger.log("onCallRemoved")
        call?.let { callManagerListener.onCallRemoved(it) }
        // Teardown waits until the last call is gone, matching the one-call check in onCallAdded.
        if (calls.isEmpty()) {
            wakeLock?.let { if (it.isHeld) wakeLock?.release() }
            call?.unregisterCallback(callCallback)

            callManagerListener.onCallStateChanged(null)
            callManagerListener.setCallListener(null)
            callManagerListener.setStatusListener(null)
        }
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        Logger.log("onCallAudioStateChanged: $callAudioState")
        callManagerListener.setAudioState(state)
    }

    override fun onSilenceRinger() {
        super.onSilenceRinger()
        callManagerListener.updateAudioRoute()
    }

    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call?, state: Int) {
            Logger.log("CallServiceonStateChanged: $call, status: $state")
            callManagerListener.onCallStateChanged(call)
        }
    }

    /**
     * Maps the manager's call events to InCallService.setAudioRoute: onCallStop selects the
     * speaker and onCallStart the earpiece.
     */
    private val audioRouteListener = object : CallEventListener {
        override fun onCallStop() {
            setAudioRoute(CallAudioState.ROUTE_SPEAKER)
        }

        override fun onCallStart() {
            setAudioRoute(CallAudioState.ROUTE_EARPIECE)
        }
    }

    /**
     * Through InCallService.setMuted, confirming unmutes the microphone and cancelling mutes it.
     */
    private val muteListener: ConfirmCancelListener = object : ConfirmCancelListener {
        override fun onConfirm() = setMuted(false)
        override fun onCancel() = setMuted(true)
    }

    /**
     * Runs at construction, before onCreate, so App.instance must already exist when the system
     * creates the service.
     */
    init {
        App.instance.getDaggerFabric().callInjector().inject(this)
    }
}
