/*
 * Keeps telecom calls in a CallRegistry and turns each call's state into a GsmCall that is
 * published on a replaying subject. Adding a call registers a state callback, pushes its first
 * state, starts audio handling and may show the status bar. Removing a call reverses those steps
 * and resumes the next call in the registry. Commands from the UI look up the call by phone number
 * and do nothing when no call matches.
 */
package app.calls

import android.telecom.Call
import android.telecom.CallAudioState
import app.calling.CallTimer
import app.ui.listeners.CallEventListener
import app.ui.listeners.ConfirmCancelListener
import io.reactivex.subjects.BehaviorSubject
import talnetia.viewcallz.managers.CallStatusbarManager
import talnetia.viewcallz.managers.audio.CallAudioController
import talnetia.viewcallz.model.GsmCall

class CallManagerImpl(
    private val wrapperCall: CallRegistry,
    private val callAudioManager: CallAudioController,
    private val callDurationHelper: CallTimer,
    private val statusbarManager: CallStatusbarManager,
    callNotification: CallNotificationBinder
) : CallManager {

    private var callListener: CallEventListener? = null
    private var callStatusListener: ConfirmCancelListener? = null
    private var callAudioState: CallAudioState? = null

    // Replays the latest update to each new subscriber, so a call screen opened after the call
    // was added still learns its state.
    private val stateSubject: BehaviorSubject<GsmCall> = BehaviorSubject.create()


    /**
     * Property initializers and init blocks run in source order. stateSubject is declared above
     * this block, so it already exists when the binder subscribes through getStateSubject. Moving
     * this block higher would hand the binder a null subject.
     */
    init {
        callNotification.attach(this, statusbarManager)
    }

    /**
     * Telecom invokes this on every later state change, so each change is published through
     * onCallStateChanged.
     */
    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            onCallStateChanged(call)
        }
    }

    private fun resumeNext() {
        wrapperCall.resumeNextCall()
    }

    /**
     * Delegates to the timer's formatElapsed with the number, and returns that result.
     */
    override fun normalizeNumber(phoneNumber: String): String {
        return callDurationHelper.formatElapsed(phoneNumber)
    }

    override fun onCallStart() {
        callListener?.onCallStart()
    }

    override fun onCallStop() {
        callListener?.onCallStop()
    }

    override fun updateAudioRoute() {
        callAudioManager.silenceAudio()
    }

    /**
     * A ringing call is rejected without a text reply. An active call is disconnected, and then
     * the registry resumes the next call. Any other state, such as dialing or holding, is only
     * disconnected.
     */
    override fun rejectOrDisconnect(phone: String) {
        val call = wrapperCall.getCall(phone) ?: return
        when(call.state) {
            Call.STATE_RINGING -> call.reject(false, "")
            Call.STATE_ACTIVE -> { call.disconnect(); resumeNext() }
            else -> call.disconnect()
        }
    }

    override fun setAudioState(callAudioState: CallAudioState?) {
        this.callAudioState = callAudioState
    }

    /**
     * hasOtherCalls runs before removeCall, so the count still includes the ending call.
     * Unregistering the callback stops late state changes from being published. The start time is
     * cleared under the call's number.
     */
    override fun onCallRemoved(call: Call) {
        callAudioManager.onCallEnded(this)

        if (!hasOtherCalls()) statusbarManager.hide()

        wrapperCall.removeCall(call)
        resumeNext()
        call.unregisterCallback(callCallback)
        callDurationHelper.clearStartTime(call.extractNumber)
    }

    override fun notifyStatusChanged() {
        callStatusListener?.onConfirm()
    }

    override fun getCall(): Call? = wrapperCall.getSecondCall()

    /**
     * A single active call with nothing waiting gives false, and two registered calls give true.
     */
    override fun hasOtherCalls(): Boolean {
        return wrapperCall.hasWaitingCall() || wrapperCall.getCallCount() > 1
    }

    override fun onCallStateChanged(call: Call?) {
        call ?: return

        // Each emission is a new snapshot of state and number.
        GsmCall(call.state, call.extractNumber).also(stateSubject::onNext)
    }

    override fun answerCall(phone: String) {
        val call = wrapperCall.getCall(phone) ?: return
        // Answers with the video state the call itself carries.
        call.answer(call.details.videoState)
    }

    override fun sendDtmf(phoneNumber: String, digit: Char) {
        val call = wrapperCall.getCall(phoneNumber) ?: return
        // Stops any tone still playing so that a new digit never overlaps the previous one.
        call.stopDtmfTone()
        call.playDtmfTone(digit)
    }

    override fun holdCall(phone: String) {
        wrapperCall.holdCall(phone)
    }

    /**
     * The callback only reports changes, so the current state is pushed right away. The status bar
     * is shown only when no other call exists.
     */
    override fun onCallAdded(call: Call) {
        wrapperCall.addCall(call)
        call.registerCallback(callCallback)

        GsmCall(call.state, call.extractNumber).also(stateSubject::onNext)
        callAudioManager.onCallStarted(call, this)

        if (!hasOtherCalls()) statusbarManager.show(call)
    }


    override fun setStatusListener(listener: ConfirmCancelListener?) {
        callStatusListener = listener
    }

    /**
     * Answering is reported to the status listener as a cancel, and notifyStatusChanged as a
     * confirm.
     */
    override fun notifyCallAnswered() {
        callStatusListener?.onCancel()
    }

    override fun setCallListener(listener: CallEventListener?) {
        callListener = listener
    }

    override fun getStateSubject() = stateSubject
}
