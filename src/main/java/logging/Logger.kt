/*
 * Funnels all app logging to android.util.Log under the tag ViewCallz. Each level has several
 * names so a caller can pick whichever reads best. The top-level logError lets code log an
 * exception without naming Logger.
 */
package logging

import android.util.Log

/**
 * The app's one log. Every call writes to Logcat under one tag; callers name their calls by what they report.
 */
object Logger {
    private const val TAG = "ViewCallz"

    /**
     * Kotlin's Any?.toString() gives "null" for a null message, so these calls never throw on null
     * input.
     */
    fun log(message: Any?) { Log.d(TAG, message.toString()) }
    fun debug(message: Any?) { Log.d(TAG, message.toString()) }
    fun info(message: Any?) { Log.i(TAG, message.toString()) }
    fun warn(message: Any?) { Log.w(TAG, message.toString()) }
    fun error(message: String) { Log.e(TAG, message) }
    fun error(throwable: Throwable) { Log.e(TAG, throwable.message, throwable) }
    fun exception(throwable: Throwable) = error(throwable)
    fun logException(throwable: Throwable) = error(throwable)
    fun logError(throwable: Throwable, message: String? = null) { Log.e(TAG, message ?: throwable.message, throwable) }
    fun logErrorWithMessage(throwable: Throwable, message: String) = logError(throwable, message)
    fun logMessage(message: String) { Log.i(TAG, message) }
    /**
     * The only call that logs under the caller's own tag instead of TAG.
     */
    fun logMessage(tag: String, message: String) { Log.i(tag, message) }
    fun logHttp(message: String) { Log.v(TAG, message) }
    fun logRequest(message: String) { Log.v(TAG, message) }
}

fun logError(throwable: Throwable) = Logger.logError(throwable)
