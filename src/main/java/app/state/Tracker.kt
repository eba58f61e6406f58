package app.state

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Set when the contacts screen saved a choice, so the video's details react once on return.
 */
@Singleton
class Tracker @Inject constructor() {
    var enabled: Boolean = false
        get() = field

    /**
     * Starts disabled; enabled stays writable, so this is not one-way.
     */
    fun enable() {
        enabled = true
    }
}
