/*
 * Shows a list of categories, each holding its own horizontal row of video cards. setCategories
 * replaces the backing list and redraws every row, while the click listeners are stored by their
 * setters and used when holders are created or clicked. All nested rows share one
 * RecycledViewPool, so card views can be reused across categories.
 */
package ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calls.CountFormatter
import app.calls.ImageLoader
import app.ui.CategoryViewHolder
import app.ui.listeners.ItemClickListener
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Category
import talnetia.viewcallz.model.VideoCard

class CategoryAdapter(
    private val glideManager: ImageLoader,
    private val likesCountFormatter: CountFormatter
) :
    RecyclerView.Adapter<CategoryViewHolder>() {

    private val categories = arrayListOf<Category>()
    /**
     * Shared by every row's nested RecyclerView, so card views scrolled out of one category can be
     * reused in another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    private var onVideoClickListener: ItemClickListener<VideoCard>? = null
    private var onCategoryClickListener: ItemClickListener<Category>? = null

    /**
     * The video listener is handed to the holder at creation time, so calling
     * setOnVideoClickListener only affects holders created afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val from = LayoutInflater.from(parent.context)
        val inflate = from.inflate(R.layout.item_category, parent, false)
        val r = parent.context
        return CategoryViewHolder(
            inflate,
            glideManager,
            LinearLayoutManager(r, RecyclerView.HORIZONTAL, false),
            recycledViewPool,
            onVideoClickListener,
            likesCountFormatter
        )
            .apply {
                containerView
                    .findViewById<Button>(R.id.showAllButton)
                    .apply {
                        // The category listener is read at click time, so setting it later still
                        // takes effect; a click reporting NO_POSITION, as while the holder is
                        // being removed or laid out, is ignored.
                        setOnClickListener {
                            val adapterPosition = adapterPosition
                            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                            onCategoryClickListener?.onItemClick(
                                categories[adapterPosition]
                            )
                        }
                    }
            }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) =
        holder.bindCategory(categories[position])

    override fun getItemCount() = categories.size

    fun setOnVideoClickListener(onItemClick: ItemClickListener<VideoCard>) {
        this.onVideoClickListener = onItemClick
    }

    fun setOnCategoryClickListener(onItemCategoryClick: ItemClickListener<Category>) {
        this.onCategoryClickListener = onItemCategoryClick
    }

    fun setCategories(data: List<Category>) {
        categories.clear()
        categories.addAll(data)
        notifyDataSetChanged()
    }
}
