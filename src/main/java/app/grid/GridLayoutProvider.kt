/*
 * Sets a video list up as a three-column grid. The layout manager is a GridLayoutManager with span
 * count 3, and the adapter is a VideoGridAdapter built from the image loader, the count formatter
 * and LayoutType.SMALL. It keeps the interface's default null decoration. Each call returns a new
 * instance.
 */
package app.grid

import ui.lists.ListAdapter as SingleTypeAdapter
import ui.lists.VideoGridAdapter
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calls.CountFormatter
import app.calls.ImageLoader
import talnetia.viewcallz.ui.adapter.LayoutType

class GridLayoutProvider(
    private val glideManager: ImageLoader,
    private val likesCountFormatter: CountFormatter
) : ListConfigurator {

    override fun createLayoutManager(fragmentContext: Context): RecyclerView.LayoutManager =
        GridLayoutManager(fragmentContext, 3)

    override fun createAdapter(): SingleTypeAdapter = VideoGridAdapter(
        glideManager, likesCountFormatter, LayoutType.SMALL
    )
}
