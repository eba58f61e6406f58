package reflect.property

import kotlin.reflect.KProperty as Property

/**
 * Property read without a receiver, also callable as a zero-argument function.
 */
public interface ValueProperty<out V> : Property<V>, () -> V {
    public fun get(): V
}
