/*
 * Keeps the video list for subclasses and supports full replacement, appending a page, and a
 * loading footer modelled as an EmptyVideoCard at the end of the list.
 */
package ui.lists

import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ItemClickListener
import talnetia.viewcallz.model.EmptyVideoCard
import talnetia.viewcallz.model.VideoCard

abstract class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ItemClickListener<VideoCard>? = null
    var onActionClickListener: ((VideoCard) -> Unit)? = null

    private var hasLoadingFooter = false
    private val videos = arrayListOf<VideoCard>()

    fun appendVideos(list: List<VideoCard>) {
        val size = videos.size
        videos.addAll(list)
        // The inserted range starts at the old size; for example 10 items plus 5 new ones notifies
        // positions 10 to 14.
        notifyItemRangeInserted(size, list.size)
    }

    fun hideLoadingFooter() {
        hasLoadingFooter = false

        // Scans from the end and removes only the last EmptyVideoCard, so one call undoes one
        // showLoadingFooter.
        for (i in videos.size - 1 downTo 0) {
            if (videos[i] is EmptyVideoCard) {
                videos.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    fun showLoadingFooter() {
        hasLoadingFooter = true
        videos.add(EmptyVideoCard())
        notifyItemInserted(videos.size - 1)
    }

    fun setVideos(data: List<VideoCard>) {
        videos.clear()
        videos.addAll(data)
        notifyDataSetChanged()
    }

    protected fun getVideos(): ArrayList<VideoCard> = videos
}
