/*
 * Binds a VideoCard to a grid cell and chooses what to show by the card's runtime type. Custom and
 * system content get a name, a preview loaded through an authenticated URL and a formatted view
 * count; local cards get a preview from their path; empty cards get only a progress spinner. Every
 * branch clears the text and preview first, because a recycled holder still shows its previous
 * card. The autoPlay flag only toggles an indicator image.
 */
package app.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.calls.CountFormatter
import app.calls.ImageLoader
import talnetia.viewcallz.R
import talnetia.viewcallz.model.EmptyVideoCard
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel

class VideoCardViewHolder(
    containerView: View,
    private val glideManager: ImageLoader,
    private val likesCountFormatter: CountFormatter,
    private val autoPlay: Boolean
) : RecyclerView.ViewHolder(containerView) {

    val containerView: View = containerView

    /**
     * Formats count with the CountFormatter, passing null as its first argument, and makes the
     * label visible.
     */
    private fun showViews(views: TextView, count: Int) {
        val text = likesCountFormatter.formatCount(null, count)
        views.text = text
        views.visibility = View.VISIBLE
    }

    /**
     * The type checks are separate ifs rather than a when, so a card of none of these types only
     * updates the indicator and keeps the previous content.
     */
    fun bindCard(item: VideoCard) {
        if (item is VideoCustomContentModel) {
            containerView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            containerView.findViewById<AppCompatTextView>(R.id.nameTv)
                .apply {
                    text = item.name
                }

            // Clearing first means a card without a preview URL shows no image instead of the
            // previous card's.
            containerView.findViewById<AppCompatImageView>(R.id.previewIv).setImageDrawable(null)
            item.previewImageUrl?.let {
                glideManager.loadAuthenticatedUrl(it, containerView.findViewById(R.id.previewIv))
            }

            // If views is absent, the views label is left empty.
            containerView.findViewById<TextView>(R.id.viewsTv).text = ""
            item.views?.let {
                showViews(containerView.findViewById(R.id.viewsTv), it.toInt())
            }
        }

        if (item is VideoSystemContentModel) {
            containerView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            containerView.findViewById<AppCompatTextView>(R.id.nameTv)
                .apply {
                    text = item.name ?: ""
                }

            containerView.findViewById<AppCompatImageView>(R.id.previewIv).setImageDrawable(null)
            item.previewImageUrl?.let {
                glideManager.loadAuthenticatedUrl(it, containerView.findViewById(R.id.previewIv))
            }

            containerView.findViewById<TextView>(R.id.viewsTv).text = ""
            // A null viewsCount leaves the label empty; infoTv is hidden only for system content.
            item.viewsCount?.toInt()?.let {
                showViews(containerView.findViewById(R.id.viewsTv), it)
            }
            containerView.findViewById<TextView>(R.id.infoTv).visibility = View.GONE
        }

        if (item is LocalVideoCard) {
            containerView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            containerView.findViewById<AppCompatTextView>(R.id.nameTv)
                .apply {
                    text = item.name
                }
            // Local cards never show a view count, only a cleared label.
            containerView.findViewById<TextView>(R.id.viewsTv).text = ""
            containerView.findViewById<AppCompatImageView>(R.id.previewIv).setImageDrawable(null)
            item.previewPath?.let {
                glideManager.loadImage(containerView.findViewById<AppCompatImageView>(R.id.previewIv), it)
            }
        }

        if (item is EmptyVideoCard) {
            // The spinner stands in for content; every other branch hides it again when the holder
            // is rebound.
            containerView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            containerView.findViewById<AppCompatTextView>(R.id.nameTv)
                .apply {
                    text = ""
                }

            containerView.findViewById<TextView>(R.id.viewsTv).apply {
                text = ""
            }

            containerView.findViewById<AppCompatImageView>(R.id.previewIv).setImageDrawable(null)
        }

        // The safe call allows layouts without indicatorIv; where it exists, it is shown only when
        // autoPlay is true.
        containerView.findViewById<AppCompatImageView>(R.id.indicatorIv)?.visibility =
            if (autoPlay) View.VISIBLE else View.GONE
    }
}
