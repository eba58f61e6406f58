/*
 * Lets an IndexedCollection be used in for-loops by walking valueAt from 0 up to size.
 */
package app.collections

/**
 * size is read again on every hasNext call, so the size check follows changes to the collection
 * made during the loop.
 */
inline operator fun <T> IndexedCollection<T>.iterator(): Iterator<T> {
	return object : Iterator<T> {
		private var index = 0
		override fun next() = this@iterator.valueAt(index++)
		override fun hasNext() = index < this@iterator.size()
	}
}
