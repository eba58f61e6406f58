/*
 * Loads a profile on each view attach and turns the outcome into LinkView calls. attachView calls
 * showLinkError before the request and calls showLinkPreview after the result is handled, whether
 * interactor.getProfile() succeeds or fails. On success, a UserProfile is first stored in the
 * shared UserProfileCache, then the output is chosen from four cases: empty, network error, load
 * error or full profile. On failure, an unauthenticated error closes the view and any other error
 * shows a message.
 */
package talnetia.viewcallz.presenter

import android.security.keystore.UserNotAuthenticatedException
import app.mvp.view.LinkView
import profile.Profile
import app.state.UserProfileCache
import profile.ProfileInteractor
import moxy.InjectViewState
import talnetia.utils.LinkType
import talnetia.viewcallz.R
import talnetia.viewcallz.model.EmptyProfile
import talnetia.viewcallz.model.UserProfile

@InjectViewState
class ProfilePresenter(
        private val interactor: ProfileInteractor,
        private val userProfileCache: UserProfileCache,
) : BasePresenter<LinkView>() {

    override fun attachView(view: LinkView) {
        super.attachView(view)
        viewState.showLinkError()
        // The subscription is registered with addDisposable, and each attach starts a new request.
        val disposable = interactor.getProfile()
                .subscribe(::onProfileLoaded, ::onProfileError)
        addDisposable(disposable)
    }

    private fun onProfileLoaded(profile: Profile) {
        // Caching runs before the error checks, so a UserProfile flagged with a network or other
        // error still replaces the cached profile.
        cacheProfile(profile)
        showProfile(profile)
        viewState.showLinkPreview()
    }

    private fun onProfileError(error: Throwable) {
        handleError(error)
        viewState.showLinkPreview()
    }

    private fun cacheProfile(profile: Profile) {
        // Any other Profile type, such as EmptyProfile, leaves the cache unchanged.
        if (profile is UserProfile) {
            userProfileCache.profile = profile
        }
    }

    //region Profile
    private fun showProfile(profile: Profile) {
        // A Profile that is neither EmptyProfile nor UserProfile produces no view call here.
        when (profile) {
            is EmptyProfile -> showEmptyProfile()
            is UserProfile -> {
                // The network check comes first, so a profile for which both checks are true gets
                // only the network output.
                if (profile.isNetworkError()) {
                    showNetworkError()
                } else if (profile.isAnyError()) {
                    showLoadError()
                } else {
                    showUserProfile(profile)
                }
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Only this exception type leads to closing the view; any other Throwable shows the
        // generic load message and leaves the view open.
        if (error is UserNotAuthenticatedException) {
            showUnauthorised()
        } else {
            showLoadError()
        }
    }

    private fun showLoadError() {
        viewState.displayMessageRes(R.string.error_loading_profile)
    }

    private fun showNetworkError() {
        viewState.concealProgress()
    }
    //endregion

    private fun showUserProfile(profile: UserProfile) {
        viewState.copyLink(profile.name)
        viewState.showLinkText(profile.email)
        // When imageLink is null, shareLink is not called.
        profile.imageLink?.let {
            viewState.shareLink(it)
        }
        // All six links follow the same rule: a null or empty value sends only its LinkType
        // through showLinkType, and any other value sends showLink with the text and type. For
        // example, twitterLink "" gives showLinkType(TWITTER).
        if (profile.officialSite.isNullOrEmpty()) {
            viewState.showLinkType(LinkType.OFFICIAL)
        } else {
            viewState.showLink(profile.officialSite, LinkType.OFFICIAL)
        }
        if (profile.twitterLink.isNullOrEmpty()) {
            viewState.showLinkType(LinkType.TWITTER)
        } else {
            viewState.showLink(profile.twitterLink, LinkType.TWITTER)
        }
        if (profile.facebookLink.isNullOrEmpty()) {
            viewState.showLinkType(LinkType.FACEBOOK)
        } else {
            viewState.showLink(profile.facebookLink, LinkType.FACEBOOK)
        }
        if (profile.youtubeLink.isNullOrEmpty()) {
            viewState.showLinkType(LinkType.YOUTUBE)
        } else {
            viewState.showLink(profile.youtubeLink, LinkType.YOUTUBE)
        }
        if (profile.instagramLink.isNullOrEmpty()) {
            viewState.showLinkType(LinkType.INSTA)
        } else {
            viewState.showLink(profile.instagramLink, LinkType.INSTA)
        }
        if (profile.vimeoLink.isNullOrEmpty()) {
            viewState.showLinkType(LinkType.VIMEO)
        } else {
            viewState.showLink(profile.vimeoLink, LinkType.VIMEO)
        }
    }

    private fun showEmptyProfile() {
        viewState.hideLinkPreview()
    }

    fun onCopyRequested() {
        notifyCopied()
    }

    private fun notifyCopied() {
        viewState.showCopied()
    }

    private fun showUnauthorised() {
        // The message command is issued before close is called.
        viewState.displayMessageRes(R.string.error_unauthorised)
        viewState.close()
    }
}
