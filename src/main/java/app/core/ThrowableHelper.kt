/*
 * Wraps Throwable's addSuppressed in a lookup by reflection, so callers can attach a suppressed
 * exception without calling it directly, and supplies the Random to use. Both methods are open for
 * overriding.
 */
package app.core

import app.random2.StoredRandomProvider
import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableHelper {

    // Resolved by reflection; each entry is null when the platform lacks the method.
    private object ThrowableMethods {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }

    /**
     * Does nothing when the lookup found no matching method.
     */
    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }


    open fun createRandom(): Random {
        return StoredRandomProvider()
    }
}
