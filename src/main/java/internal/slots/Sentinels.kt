/*
 * Defines three named Symbol markers, exposed as static JVM fields.
 */
package internal.slots

import kotlinx.coroutines.internal.Symbol

@JvmField
internal val DONE = Symbol("DONE")

@JvmField
internal val NULL = Symbol("NULL")

@JvmField
internal val UNINITIALIZED = Symbol("UNINITIALIZED")
