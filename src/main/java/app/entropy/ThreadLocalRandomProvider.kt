/*
 * RandomProvider that returns the calling thread's shared ThreadLocalRandom instance.
 */
package app.entropy

import app.random2.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
	override fun getRandom(): Random {
		return ThreadLocalRandom.current()
	}
}
