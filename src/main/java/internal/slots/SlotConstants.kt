/*
 * Holds one shared zero-length array of nullable continuations.
 */
package internal.slots

import kotlin.coroutines.Continuation

internal object SlotConstants {
    @JvmField
    internal val EMPTY_SLOTS: Array<Continuation<Unit>?> = arrayOfNulls<Continuation<Unit>?>(0)
}
