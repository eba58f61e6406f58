package internal.slots

/**
 * Base type of the slots kept by a [SlotHolder].
 */
abstract class Slot<F>
