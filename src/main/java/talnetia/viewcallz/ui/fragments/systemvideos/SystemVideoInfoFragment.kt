/*
 * Shows the VideoCard passed under the "videoCard" argument and carries out each ContactView call
 * from SystemVideoInfoPresenter as a widget update, a message, a dialog or a navigation step.
 * setupView routes the buttons, the sound switch, the contacts list and the "contacts_saved"
 * result to presenter calls, and then passes the card to openVideo. The overrides find their
 * widgets through requireView, so they need the view to exist. deleteDialog is the only state held
 * between calls.
 */
package talnetia.viewcallz.ui.fragments.systemvideos

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.calls.CountFormatter
import app.constants.AppConstants
import app.mvp.view.ContactView
import app.ui.listeners.ItemPredicate
import app.ui.listeners.RewardedAdListener
import app.ui.listeners.ToggleListener
import app.ui.navargs.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.domain.interactors.info.VideoAction
import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.navigation.VideoNavigation
import talnetia.viewcallz.presenter.SystemVideoInfoPresenter
import talnetia.viewcallz.ui.adapter.ContactsAdapter
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType
import ui.extensions.getBackStackData
import ui.extensions.setVisibleOrGone

/**
 * Details of a curated video, or of a video kept only on the phone: preview, name, author,
 * categories and views, the action button (download, set for calls), watching, sharing, the
 * "use its sound" switch, the contacts it is set for, renaming a local video and deleting the
 * stored copy.
 */
class SystemVideoInfoFragment : BaseFragment(), ContactView {

    /**
     * Read only by providePresenter, which Moxy calls when no presenter is stored for this
     * fragment.
     */
    @Inject
    lateinit var presenterProvider: Provider<SystemVideoInfoPresenter>

    @Inject
    lateinit var contactsAdapter: ContactsAdapter

    @Inject
    lateinit var likesCountFormatter: CountFormatter

    /**
     * Set by Moxy inside super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: SystemVideoInfoPresenter

    /**
     * The open delete confirmation, or null; kept so hideDeleteVideoDialog and onDestroyView can
     * dismiss it.
     */
    private var deleteDialog: AlertDialog? = null

    /**
     * One shared instance, so showUseRington can detach and reattach the same listener that
     * setupView registered.
     */
    private val soundListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.updateFavorite(isChecked)
    }

    private val videoCard: VideoCard by lazy {
        requireArguments().run {
            // Set before reading so the Bundle can find the Parcelable's class when it unparcels.
            classLoader = VideoCard::class.java.classLoader
            // The !! throws NullPointerException if "videoCard" is missing or null.
            getParcelable<VideoCard>("videoCard")!!
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if reached before inject has filled
     * presenterProvider.
     */
    @ProvidePresenter
    fun providePresenter(): SystemVideoInfoPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, where Moxy creates the presenter through
        // providePresenter.
        getAppComponent().videoInjector().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.fragment_system_video_info

    /**
     * Runs with the view in place, as requireView demands; each listener only forwards the tap to
     * the presenter.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        val view = requireView()
        view.findViewById<ImageView>(R.id.backBtn).setOnClickListener { findNavController().navigateUp() }
        view.findViewById<Button>(R.id.actionBtn).setOnClickListener { presenter.onAcceptClick() }
        view.findViewById<Button>(R.id.playBtn).setOnClickListener { presenter.decline() }
        view.findViewById<View>(R.id.shareBtn).setOnClickListener { presenter.share() }
        view.findViewById<View>(R.id.deleteBtn).setOnClickListener { presenter.showError() }
        view.findViewById<View>(R.id.editBtn).setOnClickListener { askNewName() }
        view.findViewById<TextView>(R.id.authorTv).setOnClickListener { presenter.hideDetails() }
        view.findViewById<CompoundButton>(R.id.soundSwitch).setOnCheckedChangeListener(soundListener)

        view.findViewById<RecyclerView>(R.id.contactsRv).adapter = contactsAdapter
        // Unchecking a contact takes the video off that contact.
        contactsAdapter.onContactChecked = { contact: Contact, isChecked: Boolean ->
            if (!isChecked) presenter.removeContact(contact)
        }

        // Receives a Boolean under "contacts_saved"; only true reaches markContactsSaved, and
        // false is ignored.
        getBackStackData<Boolean>("contacts_saved") { saved ->
            if (saved) presenter.markContactsSaved()
        }

        // The view is new each time the screen is shown, so the presenter sends the video again.
        presenter.openVideo(videoCard)
    }

    /**
     * Dismissing first keeps a left-open confirmation from calling the presenter after the view is
     * gone; the field is then cleared.
     */
    override fun onDestroyView() {
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDestroyView()
    }

    /**
     * Opens an edit box holding nameTv's current text; Cancel changes nothing.
     */
    private fun askNewName() {
        val input = EditText(requireContext()).apply {
            setText(requireView().findViewById<TextView>(R.id.nameTv).text)
        }
        AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // The text was trimmed, so "  Trip " becomes "Trip", and input of only spaces
                // leads to no call at all.
                if (name.isNotEmpty()) {
                    presenter.rename(name)
                    showName(name)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Image URL for a VideoSystemContentModel, preview path for a LocalVideoCard; another card
     * type or a null field gives an empty string.
     */
    private fun previewUrl(): String = when (val card = videoCard) {
        is VideoSystemContentModel -> card.previewImageUrl ?: ""
        is LocalVideoCard -> card.previewPath ?: ""
        else -> ""
    }

    /**
     * Text for toastLong goes to displayMessage; of the two toastShort overloads, text goes to
     * displayTitle and a resource id goes to displayMessageRes.
     */
    override fun toastLong(text: String) = displayMessage(text)

    override fun toastShort(text: String) = displayTitle(text)

    override fun toastShort(resId: Int) = displayMessageRes(resId)

    /**
     * View.top is measured within contactsRv's parent, so the scroll reaches the list's top when
     * that parent is the scrolled content.
     */
    override fun openContactBlock() {
        val view = requireView()
        view.findViewById<ScrollView>(R.id.scrollView)
            .smoothScrollTo(0, view.findViewById<View>(R.id.contactsRv).top)
    }

    override fun hideUseRingtone() {
        requireView().findViewById<View>(R.id.soundSwitch).setVisibleOrGone(false)
    }

    /**
     * Also shows the switch again after hideUseRingtone removed it; the visible flag sets only the
     * checked state.
     */
    override fun showUseRington(visible: Boolean) {
        val switch = requireView().findViewById<CompoundButton>(R.id.soundSwitch)
        switch.setVisibleOrGone(true)
        // Set without the listener, so the presenter's own value is not sent back to it.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = visible
        switch.setOnCheckedChangeListener(soundListener)
    }

    /**
     * category is logged as "video_id" and action as "video_name", under the name from
     * type.eventName().
     */
    override fun createFireBaseEvent(category: String, action: String, type: FirebaseEventType) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(type.eventName(), bundleOf(
                "video_id" to category,
                "video_name" to action,
            ))
    }

    override fun hideContacts() {
        requireView().findViewById<View>(R.id.contactsRv).setVisibleOrGone(false)
    }

    /**
     * contactsRv is made visible even when the list is empty.
     */
    override fun showContacts(contacts: List<Contact>) {
        requireView().findViewById<View>(R.id.contactsRv).setVisibleOrGone(true)
        contactsAdapter.updateContacts(contacts)
    }

    override fun showEditBtn() {
        requireView().findViewById<View>(R.id.editBtn).setVisibleOrGone(true)
    }

    override fun showAllAuthorsVideo() {
        findNavController().navigate(VideoNavigation.newestVideosAction())
    }

    override fun showPreviewByLink(link: String) {
        glideManager.loadImage(requireView().findViewById(R.id.previewIv), link)
    }

    override fun showPreviewByPath(path: String) {
        glideManager.loadImage(requireView().findViewById(R.id.previewIv), Uri.fromFile(File(path)))
    }

    /**
     * The navigation argument is previewUrl(), which is empty when the card has no preview.
     */
    override fun openContacts() {
        findNavController().navigate(VideoNavigation.videoInfoAction(previewUrl()))
    }

    override fun showVideo() {
        findNavController().navigate(VideoNavigation.topVideosAction())
    }

    override fun hideProgress() {
        requireView().findViewById<View>(R.id.progressBar).setVisibleOrGone(false)
    }

    /**
     * ProgressBar clamps the value to its min and max, so a value past max shows a full bar.
     */
    override fun showProgress(progress: Int) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        progressBar.setVisibleOrGone(true)
        progressBar.progress = progress
    }

    /**
     * Does nothing unless the hosting activity is a ToggleListener, as the as? cast yields null
     * otherwise.
     */
    override fun showPricingPlans() {
        (activity as? ToggleListener)?.onToggled(true)
    }

    /**
     * The ad listener reaches the activity only if it is an ItemPredicate; otherwise it is
     * dropped.
     */
    override fun showRewardedAd(ad: RewardedAdListener) {
        (activity as? ItemPredicate)?.test(ad)
    }

    override fun close() {
        findNavController().navigateUp()
    }

    /**
     * Stored so hideDeleteVideoDialog or onDestroyView can dismiss it; Yes leads to confirmDelete
     * and No to cancelDelete.
     */
    override fun showDeleteVideoDialog() {
        deleteDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.ask_delete_video)
            .setPositiveButton(R.string.yes) { _, _ -> presenter.confirmDelete() }
            .setNegativeButton(R.string.no) { _, _ -> presenter.cancelDelete() }
            .show()
    }

    override fun hideDeleteVideoDialog() {
        deleteDialog?.dismiss()
        deleteDialog = null
    }

    override fun showDeleteVideoCancel() {
        displayTitle(getString(R.string.text_downloaded_video_deleting_cancelled))
    }

    /**
     * Shows the deleted text, then runs the callback at once; with null, only the text appears.
     */
    override fun showDeleteVideoSuccess(callback: (() -> Unit)?) {
        displayTitle(getString(R.string.text_downloaded_video_deleted))
        callback?.invoke()
    }

    override fun showName(name: String) {
        requireView().findViewById<TextView>(R.id.nameTv).text = name
    }

    override fun showViewsCount(count: Int) {
        requireView().findViewById<TextView>(R.id.viewsTv).text =
            likesCountFormatter.formatCount(AppConstants.viewsWordForms, count)
    }

    override fun showShare(link: String) {
        navigationMain.get().shareText(link, requireContext())
    }

    override fun showNoInternetConnectionError() {
        displayMessageRes(R.string.msg_error_no_internet_connection)
    }

    /**
     * Nothing to undo: showNoInternetConnectionError only shows a message and leaves no widget to
     * hide.
     */
    override fun hideNoInternetConnectionError() = Unit

    override fun hideCategories() {
        requireView().findViewById<View>(R.id.categoriesTv).setVisibleOrGone(false)
    }

    /**
     * Names are joined with ", ", so categories named "Funny" and "Cats" show as "Funny, Cats"; an
     * empty list leaves the view shown with empty text.
     */
    override fun showCategories(categories: List<EmptyCategory>) {
        val categoriesTv = requireView().findViewById<TextView>(R.id.categoriesTv)
        categoriesTv.setVisibleOrGone(true)
        categoriesTv.text = categories.joinToString(", ") { it.name }
    }

    override fun showAuthorInfo(author: Author) {
        requireView().findViewById<TextView>(R.id.authorTv).text = author.name
    }

    /**
     * Only LOADING disables the button. The when has no else, so every VideoAction value needs a
     * branch: SET_FOR_CALL, for example, gives an enabled button reading
     * video_action_set_for_call.
     */
    override fun showVideoAction(action: VideoAction) {
        val actionBtn = requireView().findViewById<Button>(R.id.actionBtn)
        actionBtn.isEnabled = action != VideoAction.LOADING
        actionBtn.setText(
            when (action) {
                VideoAction.DOWNLOAD -> R.string.video_action_download
                VideoAction.DOWNLOAD_FOR_AD -> R.string.video_action_download_for_ad
                VideoAction.SET_FOR_CALL -> R.string.video_action_set_for_call
                VideoAction.LOADING -> R.string.video_action_loading
            }
        )
    }

    override fun setDeleteBtVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.deleteBtn).setVisibleOrGone(visible)
    }

    /**
     * The file goes to the app's own folder of external storage, which needs no permission, so
     * the download starts at once.
     */
    override fun requestStoragePermission() {
        presenter.download()
    }
}
