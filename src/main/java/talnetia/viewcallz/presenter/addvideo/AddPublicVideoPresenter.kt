/*
 * Loads the user's profile and pricing plan when the view attaches, makes a thumbnail from a
 * picked video, and uploads the video with a title to a server through SaveInteractor. A good
 * profile is cached in UserProfileCache, and onSaveClicked checks that cache before any upload.
 * The title is kept in SaveVideoCache so that the RewardedAdListener callbacks can upload it after
 * an ad. uploadVideo subscribes separately to the two streams of one save request: one shows
 * progress, the other shows the finished result.
 */
package talnetia.viewcallz.presenter.addvideo

import android.net.Uri
import android.security.keystore.UserNotAuthenticatedException
import app.calls.BitmapSource
import app.mvp.view.UserProfileView
import app.ui.listeners.RewardedAdListener
import io.reactivex.functions.Consumer
import profile.Profile
import app.state.SaveVideoCache
import app.state.UserProfileCache
import profile.ProfileInteractor
import saving.SaveInteractor
import moxy.InjectViewState
import logging.Logger
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.model.EmptyProfile
import talnetia.viewcallz.model.UserProfile
import talnetia.viewcallz.presenter.BasePresenter
import talnetia.viewcallz.system.ResourceManager
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType

@InjectViewState
class AddPublicVideoPresenter(private val userProfileCache: UserProfileCache,
                              private val saveVideoCache: SaveVideoCache,
                              private val interactor: ProfileInteractor,
                              private val pricingPlanHandler: PricingPlanHandler,
                              private val saveInteractor: SaveInteractor,
                              private val bitmapManager: BitmapSource,
                              private val resourceManager: ResourceManager)
    : BasePresenter<UserProfileView>(), RewardedAdListener {

    private var videoUri: Uri? = null
    /**
     * Set only after saveBitmap succeeds; uploadVideo needs it, so an upload attempted before the
     * thumbnail is ready does nothing.
     */
    private var previewUri: Uri? = null
    private var pricingPlan: PricingPlan? = null

    companion object {
        private val TAG: String = AddPublicVideoPresenter::class.java.name
    }

    private fun applyPricingPlan(pricingPlan: PricingPlan?) {
        this.pricingPlan = pricingPlan

        val buttonTextId = when (pricingPlan) {
            PricingPlan.FREE -> R.string.editing_video_save_ad_btn_text
            else -> R.string.editing_video_save_btn_text
        }

        viewState.showUsername(resourceManager.getString(buttonTextId))
    }


    fun onVideoPicked(path: Uri) {
        videoUri = path
        createPreview(path)
    }


    /**
     * A UserNotAuthenticatedException is ignored and returns Unit; every other error shows
     * error_loading_profile.
     */
    private fun handleProfileError(error: Throwable) = when (error) {
        is UserNotAuthenticatedException -> Unit
        else -> showProfileLoadError()
    }

    private fun handleProfile(profile: Profile) {
        // For a UserProfile, isNetworkError is checked before isAnyError, so a network error only
        // hides the progress indicator and shows no message. Only a profile with no error is
        // cached and shown. Any other Profile type matches no branch and does nothing.
        when (profile) {
            is EmptyProfile -> showUnauthorizedProfileError()
            is UserProfile -> when {
                profile.isNetworkError -> viewState.concealProgress()
                profile.isAnyError -> showProfileLoadError()
                else -> {
                    // Caching the profile here is what lets onSaveClicked pass its profile and
                    // name checks.
                    userProfileCache.profile = profile
                    viewState.showProfile(profile)
                }
            }
        }
    }

    private fun createPreview(uri: Uri) {
        addDisposable(
        saveInteractor.getThumbnail(uri)
                .flatMap { saveInteractor.saveBitmap(it) }
                .subscribe({
                    previewUri = it
                    viewState.showAvatar(it)
                }, {
                    Logger.logError(it)
                    showPreviewError()
                })
    )}

    private fun showPreviewError() {
        viewState.displayErrorCode(R.string.failed_creating_preview)
        viewState.openSettings()
    }


    private fun showProfileLoadError() = viewState.displayMessageRes(R.string.error_loading_profile)

    private fun showUnauthorizedProfileError() = viewState.displayMessageRes(R.string.error_unauthorised_empy_profile)

    private fun uploadVideo(title: String){
        // Both URIs must be present; if either is missing, nothing is uploaded and the user is not
        // told.
        videoUri?.let { videoUri ->
            previewUri?.let { previewUri ->
        val saveRequest = saveInteractor.saveVideoOnServer(title, videoUri, previewUri)
        // Each progress value is multiplied by 100 and truncated, so 0.425 is shown as 42.
        addDisposable(saveRequest.first
                .subscribe(Consumer { viewState.showRating((it * 100).toInt()) },
                        Consumer { Logger.logError(it) }))

        addDisposable(saveRequest.second
                .subscribe(Consumer {
                    // The result's id and name are logged as an ADD_VIDEO event before the view
                    // reports that the video was saved.
                    viewState.logFirebaseEvent(it.id.toString(), it.name, FirebaseEventType.ADD_VIDEO)
                    viewState.showSaved()
                }, Consumer {
                    // Upload errors go through the profile error handling, so a
                    // UserNotAuthenticatedException shows no message but is still logged on the
                    // next line.
                    handleProfileError(it)
                    Logger.logError(it)
                }))
    }}}

    private fun proceedWithSave(title: String) {
        // The title is stored before the plan branch, so any later ad callback uploads the title
        // from the most recent save click.
        saveVideoCache.label = title

        // FREE and UNSELECTED only signal the view; the title stays in saveVideoCache so
        // onAdUnavailable or onRewarded can upload it later.
        when (pricingPlan) {
            PricingPlan.FREE -> viewState.closeDialog()
            PricingPlan.UNSELECTED -> viewState.hideKeyboard()
            else -> uploadVideo(title)
        }
    }

    override fun onAdUnavailable(message: String) {
        Logger.logMessage(message)
        // Uses the cached title, so this uploads whatever was last passed to proceedWithSave; if
        // getTitle returns null, nothing is uploaded.
        saveVideoCache.label?.let { uploadVideo(it.toString()) }
    }

    override fun onRewarded() {
        // Same as onAdUnavailable but without logging: it uploads the cached title, if there is
        // one.
        saveVideoCache.label?.let { uploadVideo(it.toString()) }
    }

    fun onSaveClicked(title: String) {
        when {
            // The checks run in this order: profile, name, video, title. The title is checked only
            // for emptiness and is not trimmed, so a title of spaces alone passes.
            userProfileCache.profile == null -> showUnauthorizedProfileError()
            userProfileCache.profile?.name.isNullOrEmpty() -> showUnauthorizedProfileError()
            videoUri == null -> viewState.displayMessageRes(R.string.save_public_video_empty_video_path_error)
            title.isEmpty() -> viewState.displayMessageRes(R.string.save_public_video_empty_title_error)
            else -> proceedWithSave(title)
        }
    }

    override fun attachView(view: UserProfileView?) {
        super.attachView(view)
        // The profile is fetched again on every attach, and its result goes to handleProfile or
        // handleProfileError.
        addDisposable(
        interactor.getProfile()
                .subscribe(Consumer<Profile> { handleProfile(it) }, Consumer<Throwable> { handleProfileError(it) }))

        addDisposable(pricingPlanHandler.getPlanSubject().subscribe(Consumer { applyPricingPlan(it) }))
    }
}
