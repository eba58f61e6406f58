package reflect.property

import kotlin.reflect.KProperty as Property

/**
 * Property that needs a receiver of type T to read its value.
 */
public interface MemberProperty<T, out V> : ReceiverProperty<T, V>, Property<V>
