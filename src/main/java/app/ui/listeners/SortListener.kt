/*
 * Callback receiving the SortType that was selected.
 */
package app.ui.listeners

import talnetia.utils.SortType

interface SortListener {
    fun onSortSelected(sortType: SortType)
}
