/*
 * Models a property needing no receiver, readable through get() or by invoking it.
 */
package reflect.property

import kotlin.reflect.KProperty

public interface ValueProperty<out V> : KProperty<V>, () -> V {
    public fun get(): V
}
