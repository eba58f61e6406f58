/*
 * Backs the profile editor. It fills the form from UserProfileCache on first attach, keeps a newly
 * chosen photo in newPhotoPathCache and a photo string in photoStateCache, checks the name and
 * sends the save. Both caches are read again at save time, so whatever photo was picked, defaulted
 * or discarded here is what saveUserProfile receives. A save returns two streams, progress and
 * final result, and each is subscribed on its own.
 */
package talnetia.viewcallz.presenter

import android.net.Uri
import app.state.UriState as NewPhotoPathCache
import app.state.TextState as PhotoStateCache
import app.state.UserProfileCache
import logging.Logger
import moxy.InjectViewState
import profile.EditProfileInteractor
import talnetia.data.network.models.response.UserProfileResponse
import talnetia.viewcallz.R
import talnetia.viewcallz.model.UserProfile
import talnetia.viewcallz.system.ResourceManager
import app.mvp.view.ProfileView

@InjectViewState
class ProfileEditPresenter(
    private val interactor: EditProfileInteractor,
    private val userProfileCache: UserProfileCache,
    private val newPhotoPathCache: NewPhotoPathCache,
    private val photoStateCache: PhotoStateCache,
    private val resourceManager: ResourceManager
) : BasePresenter<ProfileView>() {

    private fun onSaveProgress(progress: Double) {
        // Scales the progress and truncates it to a whole number: 0.425 becomes 42.
        viewState.showProfileLevel((progress * 100).toInt())
    }

    private fun onSaveSuccess(response: UserProfileResponse) {
        // Shows the loading state and hides it at once; the response is not used.
        viewState.showProfileLoading()
        viewState.hideProfileLoading()
    }

    private fun onSaveError(throwable: Throwable) {
        viewState.displayErrorCode(R.string.error_image_creation)
        Logger.logError(throwable)
    }

    private fun showProfile(profile: UserProfile) {
        val bioUri: String?
        val newPhotoPath = newPhotoPathCache.getNewPhotoPath()
        // A photo already held in newPhotoPathCache takes precedence over the profile's imageLink.
        // If both are null, no bio is shown.
        if (newPhotoPath != null) {
            bioUri = newPhotoPath.toString()
        } else {
            bioUri = profile.imageLink
        }
        if (bioUri != null) {
            viewState.showProfileBio(bioUri)
        }
        viewState.showUserProfile(profile)
        // Seeds photoStateCache with the image name, so saveProfile passes it along unless a later
        // pick or discard replaces it.
        profile.imageName?.let {
            photoStateCache.setPhotoState(it)
        }
    }

    fun clearNewPhotoPath() {
        newPhotoPathCache.setNewPhotoPath(null)
    }

    fun showCachedPhoto() {
        val newPhotoUri = newPhotoPathCache.getNewPhotoPath()
        if (newPhotoUri != null) {
            viewState.showProfileBanner(newPhotoUri)
            photoStateCache.setPhotoState(newPhotoUri.toString())
        } else {
            viewState.displayMessageRes(R.string.error_image_creation)
        }
    }

    fun onPhotoPicked(uri: Uri) {
        // A file that fails isFileSizeValid is dropped without a message, and both caches stay
        // unchanged.
        if (interactor.isFileSizeValid(uri)) {
            newPhotoPathCache.setNewPhotoPath(uri)
            viewState.showProfileBanner(uri)
            photoStateCache.setPhotoState(uri.toString())
        }
    }

    fun loadDefaultPhoto() {
        val avatarUri = interactor.getDefaultUri()
        if (avatarUri != null) {
            // Unlike onPhotoPicked, this leaves photoStateCache as it was.
            newPhotoPathCache.setNewPhotoPath(avatarUri)
            viewState.showProfileImage(avatarUri)
        } else {
            viewState.displayMessageRes(R.string.error_image_creation)
        }
    }

    fun showPhotoPicker() {
        viewState.showProfileError()
    }

    /**
     * Clears both caches, so a later save sends neither a new photo nor a photo state.
     */
    fun discardChanges() {
        photoStateCache.setPhotoState(null)
        newPhotoPathCache.setNewPhotoPath(null)
        viewState.showProfileEdit()
    }

    fun saveProfile(
        name: String,
        webSite: String,
        twitterLink: String,
        fbLink: String,
        youtubeLink: String,
        instaLink: String,
        vimeoLink: String
    ) {
        val nameLen = name.length

        // Accepts 1 to 30 characters, counted as String.length. An empty name or a 31-character
        // name shows the formatted limits, and nothing is sent.
        if (nameLen < 1 || nameLen > 30) {
            viewState.showProfileName(
                resourceManager.getFormattedString(
                    R.string.error_name_length,
                    1,
                    30
                )
            )
            return
        }

        val saveRequest = interactor.saveUserProfile(
            name,
            webSite,
            twitterLink,
            fbLink,
            youtubeLink,
            instaLink,
            vimeoLink,
            newPhotoPathCache.getNewPhotoPath(),
            photoStateCache.getPhotoState()
        )

        // Progress errors are only logged; only the result stream reports a failure to the view.
        val progressDisposable = saveRequest.first.subscribe({ this.onSaveProgress(it) }, { Logger.logError(it) })
        addDisposable(progressDisposable)

        val resultDisposable = saveRequest.second.subscribe(
            { this.onSaveSuccess(it) },
            { this.onSaveError(it) }
        )
        addDisposable(resultDisposable)
    }

    companion object {
        private val TAG: String = ProfileEditPresenter::class.java.name
    }

    /**
     * Fills the form only when the cache holds a profile; otherwise nothing is shown.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val userProfile = userProfileCache.profile
        if (userProfile != null) {
            showProfile(userProfile)
        }
    }

}
