/*
 * RandomProvider that gives each thread its own java.util.Random, created on that thread's first
 * request.
 */
package app.random2

import java.util.Random

class StoredRandomProvider : RandomProvider() {
	private val storage = object : ThreadLocal<Random>() {
		override fun initialValue(): Random {
			return Random()
		}
	}

	override fun getRandom(): Random {
		return storage.get() as Random
	}
}
