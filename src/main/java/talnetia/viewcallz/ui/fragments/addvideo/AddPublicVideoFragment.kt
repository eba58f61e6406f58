/*
 * Screen for publishing a picked video. In setupView the video path from the navigation arguments
 * goes to the presenter. The presenter then calls back through the UserProfileView methods to show
 * the preview image, the user profile, upload progress and the save result. Dagger injects a
 * presenter Provider in onCreate, and the presenter is built from it through createPresenter. A
 * click on the username button sends the description text to the presenter for saving, while the
 * menu icon and the user info widget drive navigation. Two handlers taken from the host in
 * onAttach receive the presenter-triggered closeDialog and hideKeyboard calls.
 */
package talnetia.viewcallz.ui.fragments.addvideo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.navargs.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import ui.extensions.setBackStackData
import ui.extensions.setVisibleOrGone
import javax.inject.Inject
import javax.inject.Provider
import app.ui.listeners.ItemPredicate
import app.ui.listeners.ToggleListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.constants.VideoDirections
import talnetia.viewcallz.R
import talnetia.viewcallz.model.UserProfile
import talnetia.viewcallz.presenter.addvideo.AddPublicVideoPresenter
import talnetia.viewcallz.ui.customviews.NavBarState
import talnetia.viewcallz.ui.customviews.WidgetUserInfo
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType
import app.navigation.AddPublicVideoFragmentArgs
import app.mvp.view.UserProfileView

class AddPublicVideoFragment : BaseFragment(), UserProfileView {

    /**
     * Read lazily from the fragment arguments on first access; navArgs throws if the fragment has
     * no arguments bundle.
     */
    private val args: AddPublicVideoFragmentArgs by navArgs()

    @Inject
    lateinit var presenterProvider: Provider<AddPublicVideoPresenter>

    /**
     * Set only in onAttach when the host implements ItemPredicate; reading it before that, or with
     * a host that does not implement it, throws UninitializedPropertyAccessException.
     */
    lateinit var rewardedAdHandler: ItemPredicate

    /**
     * Same rule as rewardedAdHandler, but for a host implementing ToggleListener.
     */
    lateinit var pricingPlansDialogHandler: ToggleListener

    @ProvidePresenter
    fun createPresenter(): AddPublicVideoPresenter {
        return presenterProvider.get()
    }

    @InjectPresenter
    lateinit var presenter: AddPublicVideoPresenter

    override fun getLayoutId(): Int = R.layout.fragment_add_public_video

    override fun showAvatar(path: Uri) {
        glideManager.loadImage(requireView().findViewById<AppCompatImageView>(R.id.video_preview_imv), path)
    }

    override fun showUsername(text: String) {
        requireView().findViewById<Button>(R.id.btnUsername).text = text
    }

    override fun showRating(rating: Int) {
        // The Int is passed as the format argument of uploading_video_progress, so a value of 40
        // fills that string's placeholder with 40; nothing in this class hides the label or the
        // shade again.
        requireView().findViewById<TextView>(R.id.uploading_progress_tv).run {
            setVisibleOrGone(true)
            text = getString(R.string.uploading_video_progress, rating)
        }
        requireView().findViewById<View>(R.id.shade_v).setVisibleOrGone(true)
    }

    override fun showSaved() {
        // The key string "select_tab" must match whatever reads this back-stack data, or the
        // LIBRARY tab value is never picked up.
        setBackStackData("select_tab", NavBarState.LIBRARY)
    }

    override fun logFirebaseEvent(videoId: String, videoName: String, eventType: FirebaseEventType) {
        // Each event carries the video id and name as the video_id and video_name parameters,
        // under the name that eventType gives.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            eventType.eventName(),
            bundleOf("video_id" to videoId, "video_name" to videoName)
        )
    }

    override fun setupView(bundle: Bundle?) {

        val uri = args.videoPath
        // The picked path reaches the presenter before any listener is attached, so loading starts
        // as soon as the view is set up.
        presenter.onVideoPicked(uri)

        requireView().findViewById<AppCompatImageView>(R.id.ibMenu).setOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<Button>(R.id.btnUsername).setOnClickListener {
            // The description is read at click time, so the saved text is whatever the field holds
            // when the button is pressed.
            presenter.onSaveClicked(requireView().findViewById<TextInputEditText>(R.id.etDescription).text.toString())
        }

        requireView().findViewById<WidgetUserInfo>(R.id.layoutUserInfo).setOnClickListener {
            findNavController().navigate(VideoDirections.toSettings())
        }
    }

    override fun openSettings() {
        findNavController().navigateUp()
    }


    override fun showProfile(userProfile: UserProfile) {
        requireView().findViewById<WidgetUserInfo>(R.id.layoutUserInfo).setUserProfile(userProfile)
    }

    override fun closeDialog() {
        // Passes the presenter itself to the host's predicate; the boolean result is not used.
        rewardedAdHandler.test(presenter)
    }

    override fun hideKeyboard() {
        pricingPlansDialogHandler.onToggled(true)
    }

    // The host activity supplies both handlers.
    override fun onAttach(context: Context) {
        if (context is ItemPredicate) {
            rewardedAdHandler = context
        }
        if (context is ToggleListener) {
            pricingPlansDialogHandler = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenterProvider is already set if
        // createPresenter is called during base-class creation.
        getAppComponent().addPublicVideoInjector().inject(this)
        super.onCreate(savedInstanceState)
    }
}
