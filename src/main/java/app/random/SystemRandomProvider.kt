/*
 * Extends ThrowableSuppressor and overrides createRandom to return a new ThreadLocalRandomProvider
 * on every call.
 */
package app.random

import app.base.ThrowableSuppressor
import app.entropy.ThreadLocalRandomProvider
import kotlin.random.Random

open class SystemRandomProvider : ThrowableSuppressor() {
    override fun createRandom(): Random = ThreadLocalRandomProvider()
}
