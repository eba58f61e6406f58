package internal.slots

/**
 * Base for holders of an array of [Slot]s and a count.
 */
abstract class SlotHolder<S: Slot<*>> {
    /**
     * Subclasses can read count and slots but cannot assign them.
     */
    protected var count: Int = 0
        private set
    protected var slots: Array<S>? = null
        private set
}
