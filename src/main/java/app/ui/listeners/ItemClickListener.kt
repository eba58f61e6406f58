/*
 * Generic over the item type, so each list passes its own row model.
 */
package app.ui.listeners

/**
 * Receives the item of a list row that was tapped.
 */
interface ItemClickListener<T> {
    fun onItemClick(item: T)
}
