/*
 * Shows a paged, sortable list of videos for the category given in the navigation arguments, and
 * sends scrolling, sorting and item clicks to a Moxy-injected CategoryPresenter. setupView first
 * hands the category to the presenter. It then builds the adapter and the layout manager, which
 * the scroll listener and the list callbacks share, so those callbacks depend on setupView having
 * run. The presenter answers through the VideoDetailView methods: pages are appended, and full
 * replacements reset the scroll to the top. Separate methods switch the progress bar, the loading
 * footer and the empty texts on or off.
 */
package talnetia.viewcallz.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Provider
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.utils.SortType
import talnetia.viewcallz.R
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.CategoryPresenter
import talnetia.viewcallz.system.ResourceManager
import app.constants.VideoDirections.toSystemVideoInfo
import app.grid.ListConfigurator
import app.mvp.view.VideoDetailView
import app.ui.dialogs.SortPopupWindow
import app.ui.listeners.ItemClickListener
import app.ui.listeners.SortListener
import app.ui.navargs.BaseFragment
import app.ui.navargs.CategoryFragmentArgs
import ui.lists.ListAdapter as VideoAdapter
import utils.DimensionUtils

class CategoryFragment : BaseFragment(), VideoDetailView, SortListener {

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var displaymentProvider: ListConfigurator

    @Inject
    lateinit var presenterProvider: Provider<CategoryPresenter>

    /**
     * Set in setupView; showVideoList, addVideos and the footer methods throw
     * UninitializedPropertyAccessException if they are called earlier.
     */
    private lateinit var videoAdapter: VideoAdapter

    /**
     * Must be a LinearLayoutManager because the scroll listener reads findLastVisibleItemPosition.
     */
    private lateinit var listLayoutManager: LinearLayoutManager

    @InjectPresenter
    lateinit var presenter: CategoryPresenter

    private val args: CategoryFragmentArgs by navArgs()

    private val videoClickListener = object : ItemClickListener<VideoCard> {
        override fun onItemClick(item: VideoCard) {
            presenter.onVideoClicked(item)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // On every scroll event the last visible position is passed to
            // presenter.setCategoryId; this position is -1 when no item is shown.
            val position = listLayoutManager.findLastVisibleItemPosition()
            presenter.setCategoryId(position)
        }
    }

    /**
     * Built on the first tap, so it receives the presenter's sort type at that moment; the user's
     * choice comes back through onSortSelected because this fragment is the listener.
     */
    private val sortDialog: SortPopupWindow by lazy {
        SortPopupWindow(requireContext(), this, presenter.getSortType())
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any
        // superclass code can use them.
        getAppComponent().categoryInjector().inject(this)
        super.onAttach(context)
    }

    @ProvidePresenter
    fun providePresenter(): CategoryPresenter = presenterProvider.get()

    override fun setupView(savedInstanceState: Bundle?) {
        // Handed to the presenter first, before any list wiring.
        presenter.setCategory(args.category)

        requireView().findViewById<AppCompatImageView>(R.id.backBtn).setOnClickListener {
            (findNavController()
                .navigateUp())
        }

        videoAdapter = displaymentProvider.createAdapter()
        // The cast throws ClassCastException if the configurator returns a layout manager of
        // another type.
        listLayoutManager = displaymentProvider.createLayoutManager(requireHostContext()) as LinearLayoutManager
        with(requireView().findViewById<RecyclerView>(R.id.videosRv)) {
            layoutManager = listLayoutManager
            adapter = videoAdapter
            addOnScrollListener(scrollListener)
        }
        videoAdapter.onItemClickListener = videoClickListener
        requireView().findViewById<AppCompatImageView>(R.id.sortBtn).setOnClickListener {
            // Drops the popup below the sort button, shifted up by 16 dp converted to pixels.
            sortDialog.showAsDropDown(
                requireView().findViewById<AppCompatImageView>(R.id.sortBtn),
                0,
                -DimensionUtils.dpToPx(16)
            )
        }
        requireView().findViewById<AppCompatImageView>(R.id.sortBtn).setVisibility(View.VISIBLE)
    }

    /**
     * For example, a category named Music yields "Category: Music".
     */
    override fun getScreenName(): String {
        return "Category: ${args.category.name}"
    }

    override fun getLayoutId(): Int = R.layout.fragment_category

    override fun showCategoryName(name: String) {
        requireView().findViewById<TextView>(R.id.categoryNameTv).text = name
    }

    /**
     * Navigates to the system video info destination built from the card.
     */
    override fun showFeaturedVideo(videoCard: VideoCard) {
        val navController = getNavController()
        val action = toSystemVideoInfo(videoCard)
        navController.navigate(action)

    }

    override fun onSortSelected(sortType: SortType) {
        presenter.setSortType(sortType)
    }

    /**
     * Appends a page to the items the adapter already holds.
     */
    override fun showVideoList(page: List<VideoCard>) {
        videoAdapter.appendVideos(page)
    }

    /**
     * Replaces the whole list and jumps to position 0, so the new list is shown from its first
     * item.
     */
    override fun addVideos(videos: List<VideoCard>) {
        videoAdapter.setVideos(videos)
        requireView().findViewById<RecyclerView>(R.id.videosRv).scrollToPosition(0)
    }

    override fun showList() {
        requireView().findViewById<RecyclerView>(R.id.videosRv).setVisibility(View.VISIBLE)
        requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
    }

    /**
     * Hides the progress bar and shows the empty header, with its icon above the text, along with
     * the empty message.
     */
    override fun clearToEmptyState() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.emptyHeaderTv)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_no_video, 0, 0)
        requireView().findViewById<TextView>(R.id.emptyHeaderTv).setText(
            resourceManager.getString(R.string.empty_category_header)
        )
        requireView().findViewById<TextView>(R.id.emptyTextTv).setText(
            resourceManager.getString(R.string.empty_category_text)
        )
        requireView().findViewById<TextView>(R.id.emptyHeaderTv).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.emptyTextTv).setVisibility(View.VISIBLE)
    }

    /**
     * Removes the adapter's loading footer; showEmptyState adds it back.
     */
    override fun hideLoading() {
        videoAdapter.hideLoadingFooter()
    }

    /**
     * Shows the adapter's loading footer rather than the empty texts.
     */
    override fun showEmptyState() {
        videoAdapter.showLoadingFooter()
    }

    /**
     * Only makes the progress bar visible; the empty texts set by clearToEmptyState stay as they
     * are.
     */
    override fun hideEmptyState() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)
    }
}
