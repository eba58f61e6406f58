/*
 * Supplies the layout manager, adapter and optional item decoration for a RecyclerView; the
 * decoration defaults to null, so implementers may leave it out.
 */
package app.grid

import ui.lists.ListAdapter as SingleTypeAdapter
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

interface ListConfigurator {

    fun createLayoutManager(fragmentContext: Context): RecyclerView.LayoutManager
    fun createAdapter(): SingleTypeAdapter
    fun createDecoration(): RecyclerView.ItemDecoration? = null
}
