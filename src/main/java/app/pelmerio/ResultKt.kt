/*
 * failure wraps an exception in a Result; throwOnFailure rethrows a failed Result's exception and
 * ignores non-Result receivers.
 */
package app.pelmerio

import kotlin.Result

inline fun <T> failure(exception: Throwable): Result<T> = Result.failure(exception)

public inline fun Any?.throwOnFailure() {
    if (this is Result<*>) exceptionOrNull()?.let { throw it }
}
