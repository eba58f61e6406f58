/*
 * Exception helpers: addSuppressedTo skips self-suppression, which addSuppressed rejects, and
 * stackTraceToString renders the trace as text.
 */
package app.pelmerio

import java.io.PrintWriter
import java.io.StringWriter

inline fun Throwable.addSuppressedTo(exception: Throwable) {
    if (this !== exception) {
        addSuppressed(exception)
    }
}

inline fun Throwable.stackTraceToString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    printWriter.flush()
    return writer.toString()
}
