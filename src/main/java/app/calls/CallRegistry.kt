/*
 * Keeps the live calls in a map keyed by normalized number and in a FIFO queue. Lookups by number
 * go through the map, while the current and waiting calls come from their queue position. addCall
 * and removeCall update both structures together.
 */
package app.calls

import android.telecom.Call
import java.util.LinkedList

/**
 * Tracks calls both by normalized phone number and in arrival order; the first queue entry is the
 * current call.
 */
class CallRegistry(private val wrapperTelephonyManager: PhoneNumberFormatter) {
    /**
     * A second call from the same number replaces the map entry, yet both stay queued, so the
     * count and queue can disagree.
     */
    private val callsByPhone = LinkedHashMap<String, Call>()
    private val callQueue = LinkedList<Call>()

    /**
     * Drops only the first queue entry equal to call and then stops, so the order of the remaining
     * entries stays unchanged.
     */
    private fun removeFromQueue(call: Call) {
        val it = callQueue.iterator()

        while (it.hasNext()) {
            if (call == it.next()) {
                it.remove()
                return
            }
        }
    }

    private fun normalizePhone(phone: String): String {
        return wrapperTelephonyManager.toNormalizedNumber(phone)
    }

    fun addCall(call: Call) {
        // Normalizing on both store and lookup lets differently formatted numbers find the same
        // call.
        val normalized = normalizePhone(call.extractNumber)
        callsByPhone[normalized] = call
        callQueue.offer(call)
    }

    fun getCall(phone: String): Call? {
        return callsByPhone[normalizePhone(phone)]
    }

    fun getCallCount(): Int {
        return callsByPhone.size
    }

    fun getSecondCall(): Call? {
        // Index 1 is the call that arrived after the current one; with zero or one queued call
        // there is none.
        return if (callQueue.size < 2) null else callQueue[1]
    }

    fun hasWaitingCall(): Boolean {
        return callQueue.size > 1
    }

    /**
     * Does nothing when no call is stored for the number.
     */
    fun holdCall(phone: String) {
        val call = callsByPhone[normalizePhone(phone)]
        call?.hold()
    }

    fun removeCall(call: Call) {
        callsByPhone.remove(normalizePhone(call.extractNumber))
        removeFromQueue(call)
    }

    /**
     * Once removeCall has taken the current call out of the queue, the former second call is the
     * head, so calling this next resumes it; an empty queue does nothing.
     */
    fun resumeNextCall() {
        // Unholds the head call only if it was held.
        callQueue.peek()?.run {
            if (state == Call.STATE_HOLDING) unhold()
        }
    }
}
