/*
 * Shows the shared video list as cards inflated from the layout chosen by layoutType. Item and
 * action clicks are wired once per holder at creation and look up the card by adapter position at
 * click time, so they follow later changes to the list.
 */
package ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calls.CountFormatter
import app.calls.ImageLoader
import talnetia.viewcallz.R
import app.ui.VideoCardViewHolder
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.ui.adapter.LayoutType

class VideoGridAdapter(
    private val glideManager: ImageLoader,
    private val likesCountFormatter: CountFormatter,
    private val layoutType: LayoutType = LayoutType.USUAL
) : ListAdapter() {

    override fun getItemCount(): Int = getVideos().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCardViewHolder =
        LayoutInflater
            .from(parent.context)
            .inflate(layoutType.layoutID, parent, false)
            .let { view ->
                VideoCardViewHolder(view, glideManager, likesCountFormatter, onActionClickListener != null)
            }.apply {
                itemView.setOnClickListener {
                    val adapterPosition = adapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // getVideoCard checks the index, so an out-of-range position yields no
                    // callback instead of an exception.
                    getVideoCard(adapterPosition)?.let { onItemClickListener?.onItemClick(it) }
                }

                containerView
                    .findViewById<AppCompatImageView>(R.id.actionButton)
                    ?.apply {
                        setOnClickListener {
                            val adapterPosition = adapterPosition
                            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                            onActionClickListener?.invoke(
                                getVideos()[adapterPosition]
                            )
                        }
                    }
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VideoCardViewHolder is bound; any other holder type is left as it is.
        when (holder) {
            is VideoCardViewHolder -> holder.bindCard(getVideos()[position])
        }
    }

    private fun getVideoCard(position: Int): VideoCard? {
        return if (position in (0 until getVideos().size))
            getVideos()[position]
        else
            null
    }
}
