/*
 * Combines a receiver-bound property with KProperty, adding no members of its own.
 */
package reflect.property

import kotlin.reflect.KProperty

public interface MemberProperty<T, out V> : ReceiverProperty<T, V>, KProperty<V>
