package app.state

class SaveVideoCache {
    /**
     * Null means no label is held.
     */
    var label: String? = null
}
