/*
 * Shows the results of a search for the query passed in the navigation arguments, leaving the
 * search itself to an injected presenter. setupView builds the list from an injected configurator,
 * sends item clicks and retry taps to the presenter, shows the query text, and then starts
 * presenter.search. The presenter answers through the view methods, which switch between the
 * loading, results, no-results and offline states by toggling view visibility. openVideo picks the
 * destination screen from the card's runtime type.
 */
package talnetia.viewcallz.ui.fragments.search

import ui.lists.ListAdapter as VideoListAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SearchArgs
import app.ui.navargs.BaseFragment
import app.constants.VideoDirections
import javax.inject.Provider
import ui.extensions.setVisibleOrGone
import app.grid.ListConfigurator
import javax.inject.Inject
import app.ui.listeners.ItemClickListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.viewcallz.R
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.presenter.search.GlobalSearchResultContainerPresenter
import app.mvp.view.GlobalSearchResultContainerView

class GlobalSearchResultContainerFragment : BaseFragment(), GlobalSearchResultContainerView {

    override fun getLayoutId() = R.layout.fragment_global_search_result

    @Inject
    lateinit var presenterProvider: Provider<GlobalSearchResultContainerPresenter>
    @InjectPresenter
    lateinit var presenter: GlobalSearchResultContainerPresenter
    @ProvidePresenter
    fun providePresenter(): GlobalSearchResultContainerPresenter = presenterProvider.get()


    @Inject
    lateinit var displaymentProvider: ListConfigurator

    private lateinit var videoAdapter: VideoListAdapter
    private lateinit var listLayoutManager: LinearLayoutManager

    private val navArgs: SearchArgs by navArgs()


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenterProvider and displaymentProvider are
        // set before later lifecycle steps read them.
        getAppComponent().searchInjector().inject(this)
        super.onAttach(context)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener { findNavController().navigateUp() }


        videoAdapter = displaymentProvider.createAdapter()
        // The cast expects the configurator to return a LinearLayoutManager; any other manager
        // type throws ClassCastException here.
        listLayoutManager = displaymentProvider.createLayoutManager(requireHostContext()) as LinearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = listLayoutManager
            adapter = videoAdapter
        }

        // Clicks do not navigate directly: the presenter gets the card and calls openVideo back.
        videoAdapter.onItemClickListener = videoClickListener

        // Retry does not repeat the search here; it only asks the presenter to re-check the
        // connection.
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener { presenter.updateConnectionState() }

        requireView().findViewById<TextView>(R.id.searchQueryText).text = navArgs.query
        // The search starts each time setupView runs, always with the query from the navigation
        // arguments.
        presenter.search(navArgs.query)
    }


    // GlobalSearchResultContainerView
    override fun showLoading(isLoading: Boolean) {
        // For example, true hides the list and shows the spinner, and false does the reverse.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setVisibleOrGone(!isLoading)
        requireView().findViewById<ProgressBar>(R.id.progressLoading).setVisibleOrGone(isLoading)
    }

    /**
     * The list is made visible whatever earlier calls set, but the no-results texts are not hidden
     * here.
     */
    override fun showResults(results: List<VideoCard>) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressLoading).visibility = View.GONE
        videoAdapter.setVideos(results)
    }

    /**
     * The list's visibility is left as it was; the message is formatted with the original query.
     */
    override fun showNoResults() {
        requireView().findViewById<ProgressBar>(R.id.progressLoading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.noResultsText).apply {
            text = getString(R.string.no_search_results, navArgs.query)
            visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.noResultsTitle).visibility = View.VISIBLE
    }

    override fun openVideo(videoCard: VideoCard) {

        // Cards that are VideoSystemContentModel go to the system video screen, and every other
        // card goes to the public one.
        val directions = when (videoCard) {
            is VideoSystemContentModel -> VideoDirections.toSystemVideoInfo(videoCard)
            else -> VideoDirections.toPublicVideoInfo(videoCard)
        }
        getNavController().navigate(directions)

    }

    /**
     * true shows the offline layout and hides the list; false hides the layout and makes the list
     * visible even if it holds no results.
     */
    override fun showNoInternet(noInternet: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.no_internet_cl).visibility =
            if (noInternet) {
                View.VISIBLE
            } else {
                View.GONE
            }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
            if (noInternet) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    // ------------------------------------------------------------------------

    private val videoClickListener = object : ItemClickListener<VideoCard> {
        override fun onItemClick(item: VideoCard) = presenter.openVideoCard(item)
    }


    // ------------------------------------------------------------------------
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
