package app.state

class Tracker {
    var enabled: Boolean = false
        get() = field

    /**
     * Starts disabled; enabled stays writable, so this is not one-way.
     */
    fun enable() {
        enabled = true
    }
}
