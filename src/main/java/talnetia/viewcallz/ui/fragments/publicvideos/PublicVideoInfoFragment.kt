/*
 * Shows the video card from the navigation arguments and turns each VideoActionView call from
 * PublicVideoInfoPresenter into a widget update, a dialog, a message or a navigation step.
 * setupView routes every button, the sound switch, the contacts list and the "contacts_saved"
 * result to presenter calls, and then hands the card to setVideo. The override methods find their
 * widgets through requireView, which throws when there is no view, so they need the view to exist.
 * deleteDialog is the only state kept between calls.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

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
import app.mvp.view.VideoActionView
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
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.navigation.PublicVideoInfoArgs
import talnetia.viewcallz.navigation.VideoNavigation
import talnetia.viewcallz.presenter.videospublic.PublicVideoInfoPresenter
import talnetia.viewcallz.system.ResourceManager
import talnetia.viewcallz.ui.adapter.ContactsAdapter
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType
import ui.extensions.getBackStackData
import ui.extensions.setVisibleOrGone

/**
 * Details of a public video, one of the user's own uploads or a video kept only on the phone:
 * the same as the curated video's screen, and an own upload can be deleted from the server.
 */
class PublicVideoInfoFragment : BaseFragment(), VideoActionView {

    /**
     * Adapter for contactsRv; setupView sets its onContactChecked callback and showContacts
     * replaces its data.
     */
    @Inject
    lateinit var contactsAdapter: ContactsAdapter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Turns the views count into text with AppConstants.viewsWordForms in showViews.
     */
    @Inject
    lateinit var likesCountFormatter: CountFormatter

    /**
     * Read only by providePresenter, which Moxy calls when it has no presenter stored for this
     * fragment.
     */
    @Inject
    lateinit var presenterProviderPublicVideo: Provider<PublicVideoInfoPresenter>

    @Inject
    lateinit var pricingPlanHandler: PricingPlanHandler

    /**
     * Set by Moxy inside super.onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: PublicVideoInfoPresenter

    /**
     * The open delete confirmation, or null; kept so showFavorite and onDestroyView can dismiss
     * it.
     */
    private var deleteDialog: AlertDialog? = null

    /**
     * One shared instance, so setSubscribed can detach and reattach exactly the listener that
     * setupView registered.
     */
    private val soundListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onLikeChanged(isChecked)
    }

    /**
     * Parsed on first use; requireArguments throws IllegalStateException if the fragment was
     * created without arguments.
     */
    private val args by lazy { PublicVideoInfoArgs.fromBundle(requireArguments()) }

    /**
     * Throws UninitializedPropertyAccessException if reached before inject has filled
     * presenterProviderPublicVideo.
     */
    @ProvidePresenter
    fun providePresenter(): PublicVideoInfoPresenter = presenterProviderPublicVideo.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, where Moxy creates the presenter through
        // providePresenter.
        getAppComponent().videoInjector().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.fragment_public_video_info

    /**
     * Runs with the view in place, as requireView demands; the listeners decide nothing and only
     * forward taps to the presenter.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        val view = requireView()
        view.findViewById<ImageView>(R.id.backBtn).setOnClickListener { findNavController().navigateUp() }
        view.findViewById<Button>(R.id.actionBtn).setOnClickListener { presenter.onPrimaryAction() }
        view.findViewById<Button>(R.id.playBtn).setOnClickListener { presenter.onDeclineClicked() }
        view.findViewById<View>(R.id.shareBtn).setOnClickListener { presenter.onShareClicked() }
        view.findViewById<View>(R.id.deleteBtn).setOnClickListener { presenter.onDeleteClicked() }
        view.findViewById<View>(R.id.editBtn).setOnClickListener { askNewName() }
        view.findViewById<TextView>(R.id.authorTv).setOnClickListener { presenter.onDownloadStartedClicked() }
        view.findViewById<CompoundButton>(R.id.soundSwitch).setOnCheckedChangeListener(soundListener)

        view.findViewById<RecyclerView>(R.id.contactsRv).adapter = contactsAdapter
        // Unchecking a contact takes the video off that contact.
        contactsAdapter.onContactChecked = { contact: Contact, isChecked: Boolean ->
            if (!isChecked) presenter.removeContact(contact)
        }

        // Receives a Boolean under the "contacts_saved" key; only true is passed on, and false is
        // ignored.
        getBackStackData<Boolean>("contacts_saved") { saved ->
            if (saved) presenter.onContactsSaved()
        }

        // The view is new each time the screen is shown, so the presenter sends the video again.
        presenter.setVideo(args.videoCard)
    }

    /**
     * Dismissing first means no confirmation can still call the presenter from its buttons once
     * the view is gone; nulling the field drops the old dialog.
     */
    override fun onDestroyView() {
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDestroyView()
    }

    /**
     * Opens an edit box holding the current text of nameTv; Cancel changes nothing.
     */
    private fun askNewName() {
        val input = EditText(requireContext()).apply {
            setText(requireView().findViewById<TextView>(R.id.nameTv).text)
        }
        AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // The text is trimmed first, so "  Trip " is sent as "Trip", and input of only
                // spaces is dropped without any call.
                if (name.isNotEmpty()) {
                    presenter.onNameChanged(name)
                    showDescription(name)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Image URL for a VideoCustomContentModel, preview path for a LocalVideoCard; any other card,
     * or a null field, gives an empty string.
     */
    private fun previewUrl(): String = when (val card = args.videoCard) {
        is VideoCustomContentModel -> card.previewImageUrl ?: ""
        is LocalVideoCard -> card.previewPath ?: ""
        else -> ""
    }

    override fun close() {
        findNavController().navigateUp()
    }

    override fun showAuthorInfo(profile: Author) {
        requireView().findViewById<TextView>(R.id.authorTv).text = profile.name
    }

    override fun showDownloadStarted() {
        findNavController().navigate(VideoNavigation.newestVideosAction())
    }

    /**
     * The file goes to the app's own folder of external storage, which needs no permission, so
     * the download starts at once.
     */
    override fun hideDownloadStarted() {
        presenter.onDownloadClicked()
    }

    /**
     * The first argument is logged as "video_id" and the second as "video_name", under the name
     * from event.eventName().
     */
    override fun logEvent2(type: String, value: String, event: FirebaseEventType) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(event.eventName(), bundleOf(
                "video_id" to type,
                "video_name" to value,
            ))
    }

    override fun setLiked(like: Boolean) {
        requireView().findViewById<View>(R.id.deleteBtn).setVisibleOrGone(like)
    }

    /**
     * Also shows the switch, so this brings it back after showSubscribed removed it.
     */
    override fun setSubscribed(subscribed: Boolean) {
        val switch = requireView().findViewById<CompoundButton>(R.id.soundSwitch)
        switch.setVisibleOrGone(true)
        // Set without the listener, so the presenter's own value is not sent back to it.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = subscribed
        switch.setOnCheckedChangeListener(soundListener)
    }

    override fun showSubscribed() {
        requireView().findViewById<View>(R.id.soundSwitch).setVisibleOrGone(false)
    }

    override fun showCategory(name: String) {
        glideManager.loadImage(requireView().findViewById(R.id.previewIv), Uri.fromFile(File(name)))
    }

    /**
     * ProgressBar clamps the value to its min and max, so a value above max shows a full bar.
     */
    override fun showDuration(seconds: Int) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        progressBar.setVisibleOrGone(true)
        progressBar.progress = seconds
    }

    override fun showThumbnailUrl(url: String) {
        navigationMain.get().shareText(url, requireContext())
    }

    override fun showViews(views: Int) {
        requireView().findViewById<TextView>(R.id.viewsTv).text =
            likesCountFormatter.formatCount(AppConstants.viewsWordForms, views)
    }

    override fun showDescription(desc: String) {
        requireView().findViewById<TextView>(R.id.nameTv).text = desc
    }

    override fun showChannel() {
        requireView().findViewById<View>(R.id.progressBar).setVisibleOrGone(false)
    }

    override fun showFavorite() {
        deleteDialog?.dismiss()
        deleteDialog = null
    }

    override fun showTags() {
        displayTitle(resourceManager.getString(R.string.text_downloaded_video_deleting_cancelled))
    }

    override fun showPricing() {
        requireView().findViewById<View>(R.id.contactsRv).setVisibleOrGone(false)
    }

    override fun showShareSheet() {
        requireView().findViewById<View>(R.id.editBtn).setVisibleOrGone(true)
    }

    /**
     * Does nothing unless the hosting activity is a ToggleListener, since as? yields null
     * otherwise.
     */
    override fun showContactPicker() {
        (activity as? ToggleListener)?.onToggled(true)
    }

    override fun hideContacts() {
        findNavController().navigate(VideoNavigation.topVideosAction())
    }

    /**
     * contactsRv is made visible even for an empty list.
     */
    override fun showContacts(contacts: List<Contact>) {
        requireView().findViewById<View>(R.id.contactsRv).setVisibleOrGone(true)
        contactsAdapter.updateContacts(contacts)
    }

    /**
     * Yes reports onPlayClicked and No reports onTagsClicked; the dialog is stored so showFavorite
     * or onDestroyView can dismiss it.
     */
    override fun showDeleteDialog() {
        deleteDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.ask_delete_video)
            .setPositiveButton(R.string.yes) { _, _ -> presenter.onPlayClicked() }
            .setNegativeButton(R.string.no) { _, _ -> presenter.onTagsClicked() }
            .show()
    }

    /**
     * The navigation argument is previewUrl(), which is empty when the card gives no preview.
     */
    override fun hideDeleteDialog() {
        findNavController().navigate(VideoNavigation.videoInfoAction(previewUrl()))
    }

    override fun showToast(message: String) {
        glideManager.loadImage(requireView().findViewById(R.id.previewIv), message)
    }

    /**
     * Shows the deleted text first, then runs the callback at once; with null, only the text is
     * shown.
     */
    override fun runAfterAnimation(withBeginAction: (() -> Unit)?) {
        displayTitle(resourceManager.getString(R.string.text_uploaded_video_deleted))
        withBeginAction?.invoke()
    }

    /**
     * The listener is passed on only when the activity is an ItemPredicate; otherwise it is
     * dropped.
     */
    override fun showSearchParams(listener: RewardedAdListener) {
        (activity as? ItemPredicate)?.test(listener)
    }

    /**
     * Only LOADING disables the button. The when has no else, so it needs one branch per
     * VideoAction value: DOWNLOAD_FOR_AD, for example, gives an enabled button reading
     * video_action_download_for_ad.
     */
    override fun performAction(action: VideoAction) {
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

    /**
     * View.top is measured within contactsRv's parent, so the scroll reaches the list's top when
     * that parent is the scrolled content.
     */
    override fun hideSubscribeButton() {
        val view = requireView()
        view.findViewById<ScrollView>(R.id.scrollView)
            .smoothScrollTo(0, view.findViewById<View>(R.id.contactsRv).top)
    }

    override fun concealProgress() {
        displayMessageRes(R.string.msg_error_no_internet_connection)
    }
}
