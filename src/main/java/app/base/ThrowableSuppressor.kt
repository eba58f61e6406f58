/*
 * Implements the helper's hook by attaching the exception to the cause through the standard
 * addSuppressed call.
 */
package app.base

import app.core.ThrowableHelper

open class ThrowableSuppressor
    : ThrowableHelper() {

    override fun addSuppressedException(
        cause: Throwable,
        exception: Throwable
    ) {
        cause.addSuppressed(exception)
    }
}
