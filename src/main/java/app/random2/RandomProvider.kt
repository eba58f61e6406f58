/*
 * nextBits keeps the top bitCount bits of getRandom().nextInt(): 8 gives 0 to 255, and 0 gives 0.
 */
package app.random2

import java.util.Random

/**
 * A kotlin.random.Random whose bits come from the java.util.Random a subclass gives.
 */
abstract class RandomProvider : kotlin.random.Random() {
    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
