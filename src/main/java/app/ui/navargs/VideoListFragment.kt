/*
 * Shows a list of video cards whose state is driven by a presenter through the VideoCardView
 * callbacks. setupView takes the adapter, layout manager and optional decoration from the
 * subclass's list configurator and wires them into the RecyclerView. It also attaches an optional
 * scroll listener and sends item clicks to the presenter. Presenter callbacks append or replace
 * pages and toggle the list, the progress bar and the empty-state views. They also open popup
 * dialogs for delete confirmation and its outcome. Subclasses supply the presenter, configurator,
 * scroll listener and injection, and injection runs in onAttach before anything else.
 */
package app.ui.navargs

import ui.lists.ListAdapter as VideoAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.VideoDirections
import app.grid.ListConfigurator
import app.mvp.view.VideoCardView
import app.ui.dialogs.PopupDialog
import app.ui.listeners.ItemClickListener
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.presenter.BaseVideoPresenter
import talnetia.viewcallz.system.ResourceManager
import ui.extensions.toSpannedHtml
import javax.inject.Inject

abstract class VideoListFragment : BaseFragment(), VideoCardView {

    /**
     * Assigned in setupView; any adapter callback that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var videoAdapter: VideoAdapter
    /**
     * The configurator must produce a LinearLayoutManager, otherwise the cast in setupView throws
     * ClassCastException.
     */
    protected lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The delete-confirmation dialog: showVideoDetails replaces it and pausePlayback closes it.
     */
    private var confirmDialog: PopupDialog? = null
    /**
     * Shared by the deleted and deletion-cancelled dialogs; each dismisses the current one before
     * opening its own, so only one is open at a time.
     */
    private var resultDialog: PopupDialog? = null
    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var pricingPlanHandler: PricingPlanHandler

    /**
     * The poster and both texts are always toggled together; showEmptyViews is the inverse.
     */
    private fun hideEmptyViews() {
        requireView().findViewById<AppCompatImageView>(R.id.ic_default_poster).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tr_title_text).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tr_subtitle_text).setVisibility(View.GONE)
    }

    private fun showEmptyViews() {
        requireView().findViewById<AppCompatImageView>(R.id.ic_default_poster).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.tr_title_text).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.tr_subtitle_text).setVisibility(View.VISIBLE)
    }

    /**
     * Given as a method reference to the OK button of the deleted dialog, so it takes the button's
     * View.
     */
    private fun dismissResultDialog(v: View) {
        resultDialog?.dismiss()
    }

    private fun dismissCancelledDialog(v: View) {
        resultDialog?.dismiss()
    }

    /**
     * Confirming hands the chosen card to the presenter's selectVideo.
     */
    private fun confirmDeleteVideo(videoCard: VideoCard, v: View) {
        getPresenter().selectVideo(videoCard)
    }

    /**
     * Declining asks the presenter to reset its view state.
     */
    private fun cancelDeleteVideo(v: View) {
        getPresenter().resetView()
    }

    /**
     * A single listener instance, attached to the adapter at the end of setupView; every card tap
     * goes to the presenter's showVideo.
     */
    private val itemClickListener = object : ItemClickListener<VideoCard> {
        override fun onItemClick(item: VideoCard) {
            getPresenter().showVideo(item)
        }
    }

    override fun hideLoading() {
        videoAdapter.hideLoadingFooter()
    }

    /**
     * Adds a page after the cards already shown, unlike addPlaylist and addVideos, which replace
     * them.
     */
    override fun showVideoList(page: List<VideoCard>) {
        videoAdapter.appendVideos(page)
    }

    /**
     * Opens the cancelable "video deleted" dialog, whose OK button just dismisses it.
     */
    override fun showFullscreen() {

        resultDialog?.dismiss()
        resultDialog = PopupDialog(requireHostContext())
            .setMessage(getString(R.string.title_downloaded_video_deleted))
            .setSpannedMessage(getString(R.string.text_downloaded_video_deleted).toSpannedHtml())
            .setPositiveButton(getString(R.string.ok), ::dismissResultDialog)
            .also { dialog ->
                dialog.setCancelable(true)
                dialog.show()
            }
    }

    override fun addPlaylist(videoList: List<VideoCard>) {
        videoAdapter.setVideos(videoList)
    }

    /**
     * Paired with resumePlayback: one shows the empty views and hides the list, the other does the
     * reverse.
     */
    override fun showEmptyList() {

        showEmptyViews()
        requireView().findViewById<RecyclerView>(R.id.universal_list).setVisibility(View.GONE)
    }

    /**
     * Puts the adapter's loading footer at the list end; hideLoading removes it.
     */
    override fun showEmptyState() {

        videoAdapter.showLoadingFooter()
    }

    override fun showLoader() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.GONE)
    }

    override fun playVideo(videoCard: VideoCard) {

        // The destination is chosen by runtime type: a VideoCustomContentModel opens the public
        // info screen, and any other card opens the system info screen.
        if (videoCard is VideoCustomContentModel)
            getNavController().navigate(VideoDirections.toPublicVideoInfo(videoCard))
        else
            getNavController().navigate(VideoDirections.toSystemVideoInfo(videoCard))
    }

    override fun showControls() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.VISIBLE)
    }

    /**
     * Same flow as showFullscreen but with the deletion-cancelled texts and its own OK handler.
     */
    override fun hideControls() {
        resultDialog?.dismiss()
        resultDialog = PopupDialog(requireHostContext())
            .setMessage(getString(R.string.title_downloaded_video_deleting_cancelled))
            .setSpannedMessage(getString(R.string.text_downloaded_video_deleting_cancelled).toSpannedHtml())
            .setPositiveButton(getString(R.string.ok), ::dismissCancelledDialog)
            .also { dialog ->
                dialog.setCancelable(true)
                dialog.show()
            }
    }

    override fun pausePlayback() {
        confirmDialog?.dismiss()
    }

    override fun resumePlayback() {
        hideEmptyViews()
        requireView().findViewById<RecyclerView>(R.id.universal_list).setVisibility(View.VISIBLE)
    }

    /**
     * Replaces the shown cards with a fresh first page and scrolls back to the top.
     */
    override fun addVideos(result: List<VideoCard>) {
        videoAdapter.setVideos(result)
        requireView().findViewById<RecyclerView>(R.id.universal_list).scrollToPosition(0)
    }

    override fun showList() {
        requireView().findViewById<RecyclerView>(R.id.universal_list).setVisibility(View.VISIBLE)
        requireView().findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.GONE)
    }

    /**
     * Ends a refresh with nothing to show: the cards are cleared and the empty views come up.
     */
    override fun clearToEmptyState() {
        // Clearing the adapter first keeps old cards from staying behind the empty views.
        videoAdapter.setVideos(listOf())
        requireView().findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.GONE)
        showEmptyViews()
    }

    /**
     * Swaps the list for the full-screen progress bar; showList swaps them back.
     */
    override fun hideEmptyState() {
        requireView().findViewById<RecyclerView>(R.id.universal_list).setVisibility(View.GONE)
        requireView().findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.VISIBLE)
    }

    override fun hideFullscreen() {
        resultDialog?.dismiss()
    }

    override fun setupView(savedInstanceState: Bundle?) {

        // The configurator is asked three times, once for each part.
        videoAdapter = getListConfig().createAdapter()
        linearLayoutManager = getListConfig().createLayoutManager(requireHostContext()) as LinearLayoutManager
        // The decoration is optional; a null result adds none.
        val decorator: RecyclerView.ItemDecoration? = getListConfig().createDecoration()

        // This subtitle is only seen while the empty views are visible.
        requireView().findViewById<TextView>(R.id.tr_subtitle_text).setText(R.string.downloaded_video_bcgr_text)
        requireView().findViewById<RecyclerView>(R.id.universal_list).apply {
            layoutManager = linearLayoutManager
            adapter = videoAdapter
            decorator?.let { deco -> addItemDecoration(deco) }
            // A listener is added only when the subclass returns one.
            getScrollListener()?.let { scrollListener ->
                addOnScrollListener(scrollListener)
            }
        }

        // The click listener is set after the adapter is attached to the list.
        videoAdapter.onItemClickListener = itemClickListener
    }

    override fun showVideoDetails(videoCard: VideoCard) {

        confirmDialog?.dismiss()
        // The "yes" button forwards the card to confirmDeleteVideo and "no" calls
        // cancelDeleteVideo; any earlier confirmation dialog is dismissed first.
        confirmDialog = PopupDialog(requireHostContext())
            .setMessage(getString(R.string.ask_delete_video))
            .setPositiveButton(getString(R.string.yes)) { view ->
                confirmDeleteVideo(videoCard, view)
            }
            .setNegativeButton(getString(R.string.no)) { view ->
                cancelDeleteVideo(view)
            }
            .also { dialog -> dialog.show() }
    }

    abstract fun getPresenter(): BaseVideoPresenter

    abstract fun getListConfig(): ListConfigurator

    /**
     * Injection runs before super.onAttach, so both this class's and BaseFragment's injected
     * fields are set before any later lifecycle step uses them.
     */
    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    abstract fun injectDependencies()

    /**
     * Every subclass shares this layout, which must contain each view id looked up above.
     */
    override fun getLayoutId(): Int = R.layout.fragment_video_list

    /**
     * Returning null leaves the list with no scroll listener.
     */
    abstract fun getScrollListener(): RecyclerView.OnScrollListener?
}
