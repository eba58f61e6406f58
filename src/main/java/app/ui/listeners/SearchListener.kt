package app.ui.listeners

/**
 * onClear is separate from an empty query so callers can tell an explicit clear apart.
 */
interface SearchListener {
    fun onQueryChanged(query: String)
    fun onClear()
}
