/*
 * Shows a paged list of VideoCard items and draws whatever state the presenter asks for through
 * the CategoryVideosView callbacks. Dagger fills the injected fields in onAttach, and the
 * presenter binder then gets the presenter from createPresenter, which reads presenterProvider.
 * setupView builds the layout manager and adapter from ListConfigurator, wires clicks and
 * scrolling back to the presenter, and starts the first load. Later callbacks append pages,
 * replace the list, or switch between empty, blocked, retry and dialog states. The lateinit
 * layoutManager and adapter are set in setupView, and the adapter-based callbacks need them to
 * exist first.
 */
package talnetia.viewcallz.ui.fragments.library.my

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.constants.ResourceIds
import app.constants.VideoDirections
import app.grid.ListConfigurator
import app.ui.dialogs.PopupDialog
import app.ui.listeners.ItemClickListener
import app.ui.navargs.BaseFragment
import app.view.categoryvideos.CategoryVideosView

import javax.inject.Provider
import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.library.UploadedUserVideosPresenter
import talnetia.viewcallz.system.ResourceManager

import ui.lists.ListAdapter as VideoListAdapter
import ui.extensions.buildBlockUserMessage
import ui.extensions.setVisibleOrGone
import ui.extensions.toSpannedHtml

class MyUploadedVideosFragment : BaseFragment(), CategoryVideosView {
    companion object {
        private val className = MyUploadedVideosFragment::class.java.name
    }

    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var pricingPlanHandler: PricingPlanHandler

    @Inject
    lateinit var presenterProvider: Provider<UploadedUserVideosPresenter>
    /**
     * Supplies both the layout manager and the adapter in setupView. Its layout manager is cast to
     * LinearLayoutManager, so any other type throws ClassCastException there.
     */
    @Inject
    lateinit var displaymentProvider: ListConfigurator
    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: VideoListAdapter
    /**
     * Only one confirmation dialog is kept at a time. Showing a new one dismisses the previous one
     * before replacing it.
     */
    private var deleteConfirmDialog: PopupDialog? = null
    /**
     * Shared by the deleted and deleting-cancelled result dialogs, so showing one closes the
     * other.
     */
    private var resultDialog: PopupDialog? = null

    /**
     * Filled in by PresenterFieldBinding with the presenter that createPresenter returns.
     */
    @InjectPresenter
    lateinit var presenter: UploadedUserVideosPresenter

    /**
     * Forwards a tap on a whole card to the presenter. It is attached to the adapter in setupView.
     */
    private val itemClickListener = object : ItemClickListener<VideoCard> {
        override fun onItemClick(item: VideoCard) {
            presenter.onVideoCardSelected(item)
        }
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reports the current list position to the presenter on every scroll
            with(layoutManager) {
                // This is the index of the bottom-most visible card, or RecyclerView.NO_POSITION
                // (-1) when nothing is laid out. For example, the presenter gets 9 once the tenth
                // card comes into view.
                presenter.onVideoPositionChanged(findLastVisibleItemPosition())
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_uploaded_videos
    /**
     * queryIntentActivities returns the activities that can handle the intent. An empty list means
     * no app would receive it, and startActivity would throw ActivityNotFoundException.
     */
    private fun isIntentResolvable(intent: Intent): Boolean {
        return requireContext().packageManager.queryIntentActivities(intent, 0).size > 0
    }
    private fun openEmailClient() {
        // ACTION_SENDTO with a mailto URI reaches only apps that handle mailto URIs. The address
        // comes from the viewcallz_email resource.
        val intent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.viewcallz_email), null
            )
        )
        // Checking first prevents a crash when no email app is installed. The user gets a snackbar
        // instead.
        if (isIntentResolvable(intent)) {
            startActivity(Intent.createChooser(intent, "Choice your email manager"))
        } else {
            val notFoundMessage = requireContext().getString(R.string.email_client_not_found)
            showSnackbar(notFoundMessage)
        }
    }
    override fun hideLoading() {
        adapter.hideLoadingFooter()
    }
    /**
     * Appends a page after the existing items, unlike addVideos, which replaces them.
     */
    override fun showVideoList(page: List<VideoCard>) {
        adapter.appendVideos(page)
    }
    override fun showVideoDeleted() {
        // Closing any earlier result dialog first means repeated events never stack two dialogs.
        resultDialog?.dismiss()
        // The dialog is built on the host activity's context from requireHostContext.
        resultDialog = PopupDialog(requireHostContext())
            .setMessage(getString(R.string.title_uploaded_video_deleted))
            .setSpannedMessage(getString(R.string.text_uploaded_video_deleted).toSpannedHtml())
            .setPositiveButton(getString(R.string.ok)) {
                resultDialog?.dismiss()
            }
            .apply {
                // A cancelable dialog can also be closed with back or an outside tap, not only
                // with OK.
                setCancelable(true)
                show()
            }
    }
    override fun showEmptyState() {
        adapter.showLoadingFooter()
    }
    override fun showVideoDetails(videoCard: VideoCard) {
        getNavController().navigate(VideoDirections.toPublicVideoInfo(videoCard))
    }
    override fun showDeletingCancelled() {
        // This follows the same single-dialog rule as showVideoDeleted, but shows the
        // deleting-cancelled text.
        resultDialog?.dismiss()
        resultDialog = PopupDialog(requireHostContext())
            .setMessage(getString(R.string.title_uploaded_video_deleting_cancelled))
            .setSpannedMessage(getString(R.string.text_uploaded_video_deleting_cancelled).toSpannedHtml())
            .setPositiveButton(getString(R.string.ok)) {
                resultDialog?.dismiss()
            }
            .apply {
                setCancelable(true)
                show()
            }
    }
    override fun dismissDeleteConfirmation() {
        deleteConfirmDialog?.dismiss()
    }
    override fun hideError() {
        displayRetry()
    }
    /**
     * true shows the loading footer through showEmptyState, and false removes it through
     * hideLoading.
     */
    override fun showPageLoading(isVisible: Boolean) {
        if (isVisible) showEmptyState() else hideLoading()
    }
    /**
     * Every lookup uses requireView, so this must run after the view exists. The adapter and
     * layout manager are assigned before reloadVideos, so results have somewhere to go.
     */
    override fun setupView(bundle: Bundle?) {
        layoutManager = displaymentProvider.createLayoutManager(requireContext()) as LinearLayoutManager
        adapter = displaymentProvider.createAdapter()
        with(requireView().findViewById<RecyclerView>(ResourceIds.videos_rv)) {
            // The qualified this is needed because, inside with(), the bare names resolve to the
            // RecyclerView's own layoutManager and adapter properties.
            layoutManager = this@MyUploadedVideosFragment.layoutManager
            adapter = this@MyUploadedVideosFragment.adapter
            addOnScrollListener(scrollListener)
        }
        adapter.onItemClickListener = itemClickListener
        // Action clicks go to onVideoClicked through a method reference. Taps on the card itself
        // go through itemClickListener.
        adapter.onActionClickListener = presenter::onVideoClicked
        // The first load starts only after the list and its listeners are in place.
        presenter.reloadVideos()
        // Tapping the blocked-account text opens an email to the viewcallz_email address.
        requireView().findViewById<TextView>(ResourceIds.block_description_tv).setOnClickListener {
            openEmailClient()
        }
        requireView().findViewById<Button>(ResourceIds.refresh_btn).setOnClickListener {
            presenter.onRefresh()
        }
    }
    /**
     * After the base behaviour, the list is hidden and the refresh layout appears; its button
     * calls presenter.onRefresh.
     */
    override fun concealProgress() {
        super.concealProgress()
        requireView().findViewById<RecyclerView>(ResourceIds.videos_rv).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ResourceIds.refresh_layout).visibility = View.VISIBLE
    }
    override fun hideEmptyState() {
        requireView().findViewById<RecyclerView>(ResourceIds.videos_rv).visibility = View.GONE
        requireView().findViewById<ProgressBar>(ResourceIds.progress_bar).visibility = View.VISIBLE
    }
    override fun showList() {
        requireView().findViewById<RecyclerView>(ResourceIds.videos_rv).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ResourceIds.progress_bar).visibility = View.GONE
    }
    /**
     * One flag drives the text, icon and shade together, so they show and hide as a group. The
     * message is rebuilt on every call, even when hidden.
     */
    override fun showAuthorBlocked(isChecking: Boolean) {
        requireView().findViewById<TextView>(ResourceIds.block_description_tv).setVisibleOrGone(isChecking)
        requireView().findViewById<TextView>(ResourceIds.block_description_tv).text =
            requireActivity().buildBlockUserMessage()
        requireView().findViewById<AppCompatImageView>(ResourceIds.block_imv).setVisibleOrGone(isChecking)
        requireView().findViewById<View>(ResourceIds.block_shade_view).setVisibleOrGone(isChecking)
    }
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenterProvider and the other fields are set
        // before later lifecycle steps use them.
        getAppComponent().libraryInjector().inject(this)
        super.onAttach(context)
    }
    /**
     * Replaces the whole list and jumps to the top, so a reloaded list does not keep the old
     * scroll offset.
     */
    override fun addVideos(videos: List<VideoCard>) {
        adapter.setVideos(videos)
        requireView().findViewById<RecyclerView>(ResourceIds.videos_rv).scrollToPosition(0)
    }
    /**
     * Empties the adapter, hides the spinner, and fills the empty-state header with the no-video
     * icon in its top drawable slot plus two texts, then makes both visible.
     */
    override fun clearToEmptyState() {
        adapter.setVideos(listOf())
        requireView().findViewById<ProgressBar>(ResourceIds.progress_bar).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.empty_header_tv)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_no_video, 0, 0)
        requireView().findViewById<TextView>(ResourceIds.empty_header_tv).text =
            resourceManager.getString(R.string.empty_category_header)
        requireView().findViewById<TextView>(ResourceIds.empty_text_tv).text =
            resourceManager.getString(R.string.user_public_video_bcgr_text)
        requireView().findViewById<TextView>(ResourceIds.empty_header_tv).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ResourceIds.empty_text_tv).visibility = View.VISIBLE
    }
    override fun showDeleteConfirmation(videoCard: VideoCard) {
        // Same single-dialog rule as the result dialogs, applied to the confirmation dialog.
        deleteConfirmDialog?.dismiss()
        // The confirmation dialog also uses the host activity's context.
        deleteConfirmDialog = PopupDialog(requireHostContext())
            .setMessage(getString(R.string.ask_delete_video))
            .setPositiveButton(getString(R.string.yes)) {
                // The lambda captures videoCard, so Yes deletes exactly the card the dialog was
                // opened for.
                presenter.deleteUploadedVideo(videoCard)
            }
            .setNegativeButton(getString(R.string.no)) {
                presenter.onRetryClicked()
            }
        deleteConfirmDialog?.show()
    }
    /**
     * Reverses concealProgress: after the base call, the list shows again and the refresh layout
     * hides.
     */
    override fun displayRetry() {
        super.displayRetry()
        requireView().findViewById<RecyclerView>(ResourceIds.videos_rv).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(ResourceIds.refresh_layout).visibility = View.GONE
    }
    @ProvidePresenter
    fun createPresenter(): UploadedUserVideosPresenter {
        // Relies on onAttach having injected presenterProvider; otherwise the lateinit access
        // throws.
        return presenterProvider.get()
    }
}
