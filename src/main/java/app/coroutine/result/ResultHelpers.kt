package app.coroutine.result

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.internal.w_2

/** Converts a [FailedResult] to a final result of the coroutine and recovers its stacktrace if needed. */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <T> recoverStackTrace(result: Any?, continuation: Continuation<T>): Result<T> {
    // A value that is not a FailedResult is taken as the success value itself, so a null result
    // becomes a successful null.
    if (result !is FailedResult) return Result.success(result as T)
    // Stack trace recovery runs only when debug recovery is on and the continuation is a stack
    // frame; otherwise the cause is passed on unchanged.
    val exception = if (Debug.isStackTraceRecoveryEnabled && continuation is CoroutineStackFrame) {
        w_2.a(result.cause, continuation)
    } else {
        result.cause
    }
    return Result.failure<T>(exception)
}

/**
 * Wraps a successful result together with [onCancel] in a [CompletedWithOnCancellation],
 * or turns a failed one into a [FailedResult].
 */
internal fun <T> Result<T>.withOnCancellation(onCancel: ((cause: Throwable) -> Unit)? = null): Any? =
    when (val ex = exceptionOrNull()) {
        // With no exception the result counts as a success even when its value is null.
        null -> {
            val value = getOrNull()
            // The plain value is returned when there is no cancellation handler, so callers get a
            // wrapper only if one was given.
            if (onCancel != null) CompletedWithOnCancellation(value, onCancel) else value
        }
        else -> FailedResult(ex)
    }

/**
 * Turns a failed [result] into a [FailedResult], recovering its stacktrace from [uCont] when enabled.
 * A successful result is returned as its value.
 */
internal fun <T> recoverResult(result: Result<T>, uCont: ResumableContinuation<*>): Any? =
    when (val ex = result.exceptionOrNull()) {
        // A successful result is unwrapped to its raw value, which may be null.
        null -> result.getOrNull()
        else -> FailedResult(
            if (Debug.isStackTraceRecoveryEnabled && uCont is CoroutineStackFrame) {
                // Recovery uses uCont as the stack frame, so the trace reflects where this
                // continuation was suspended.
                w_2.a(ex, uCont)
            } else {
                ex
            }
        )
    }
