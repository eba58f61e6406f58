/*
 * Closes a nullable resource; given a cause, any close failure is added to it as suppressed.
 */
package app.io

import kotlin.addSuppressed
import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> Unit
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}
