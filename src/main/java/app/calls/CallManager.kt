/*
 * Defines how the call screens drive telecom calls and get their state. Updates arrive as GsmCall
 * values from getStateSubject, and listeners receive start, stop and status events.
 */
package app.calls

import android.telecom.Call
import android.telecom.CallAudioState
import app.ui.listeners.CallEventListener
import app.ui.listeners.ConfirmCancelListener
import io.reactivex.Observable
import talnetia.viewcallz.model.GsmCall

interface CallManager {
    /**
     * In CallManagerImpl this stream replays the latest state to each new subscriber.
     */
    fun getStateSubject(): Observable<GsmCall>

    fun normalizeNumber(phoneNumber: String): String

    fun answerCall(phone: String)
    fun holdCall(phone: String)

    /**
     * Rejects an incoming ringing call, or disconnects an outgoing/active one.
     */
    fun rejectOrDisconnect(phone: String)

    fun sendDtmf(phoneNumber: String, digit: Char)

    fun onCallAdded(call: Call)
    fun onCallRemoved(call: Call)

    /**
     * A null call is ignored.
     */
    fun onCallStateChanged(call: Call?)

    fun hasOtherCalls(): Boolean
    /**
     * In CallManagerImpl this returns the registry's second call, not the current one.
     */
    fun getCall(): Call?

    fun setAudioState(callAudioState: CallAudioState?)

    fun updateAudioRoute()

    fun onCallStart()
    fun onCallStop()
    fun notifyCallAnswered()

    fun notifyStatusChanged()
    fun setStatusListener(listener: ConfirmCancelListener?)
    fun setCallListener(listener: CallEventListener?)
}
