/*
 * Binds a Category to a row that shows its name and a nested list of its video cards, built with a
 * fresh VideoGridAdapter on every bind. Image loading, count formatting and card clicks are passed
 * down to that adapter.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.lists.VideoGridAdapter
import app.calls.CountFormatter
import app.calls.ImageLoader
import talnetia.viewcallz.R
import app.ui.listeners.ItemClickListener
import talnetia.viewcallz.model.Category
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.ui.customviews.OrientationAwareRecyclerView

class CategoryViewHolder(
    containerView: View,
    private val glideManager: ImageLoader,
    private val llManager: LinearLayoutManager,
    private val poolRecyclerView: RecyclerView.RecycledViewPool,
    private val cardSource: ItemClickListener<VideoCard>?,
    private val likesCountFormatter: CountFormatter
) : RecyclerView.ViewHolder(containerView) {

    val containerView: View

    init {
        this.containerView = containerView
    }

    fun bindCategory(item: Category) {
        containerView.findViewById<AppCompatTextView>(R.id.nameTv).text = item.name

        val videoContainer =
            containerView.findViewById<OrientationAwareRecyclerView>(R.id.videosRv)

        val adapter = VideoGridAdapter(glideManager, likesCountFormatter)
        adapter.setVideos(item.videos)
        adapter.onItemClickListener = cardSource

        // Keeps up to 20 off-screen cards ready for rebinding before they go to the shared pool.
        videoContainer.setItemViewCacheSize(20)
        // The caller supplies the pool, so card views can be reused across the nested lists of
        // different rows.
        videoContainer.setRecycledViewPool(poolRecyclerView)
        videoContainer.setLayoutManager(llManager)
        videoContainer.setAdapter(adapter)
    }
}
