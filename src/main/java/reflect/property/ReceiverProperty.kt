/*
 * Models a property read from a receiver, invokable as (T) -> V, with a matching accessor
 * descriptor.
 */
package reflect.property

import kotlin.reflect.KProperty

public interface ReceiverProperty<in T, out V> : KProperty<V>, (T) -> V {
    public fun get(receiver: T): V
    public val accessor: Accessor<T, V>

    public interface Accessor<in T, out V> : FunctionDescriptor<V>, (T) -> V
}
