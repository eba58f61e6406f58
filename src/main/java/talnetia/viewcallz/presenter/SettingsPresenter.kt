/*
 * Drives a settings screen covering sign-in state, Google sign-in and sign-out, the current
 * pricing plan name, and a toggle tied to whether the default dialer package matches a stored
 * value. attachView refreshes the toggle and the sign-in state, then subscribes to plan changes.
 * Google sign-in runs token, then authWithGoogle, then a profile load, then updateSignInState.
 * Credentials therefore appear only after a UserProfile arrives and the sign-in check passes
 * again. Sign-out and the toggle paths send view commands again instead of holding local state.
 */
package talnetia.viewcallz.presenter

import app.calls.TelecomHelper
import app.mvp.view.AuthView
import app.signin.GoogleSignInManager
import auth.AuthService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import profile.Profile
import profile.ProfileInteractor
import moxy.InjectViewState
import logging.Logger
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.model.UserProfile
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

@InjectViewState
class SettingsPresenter(
        private val interactor: AuthService,
        private val profileInteractor: ProfileInteractor,
        private val pricingPlanHandler: PricingPlanHandler,
        private val wrapperTelecomManager: TelecomHelper,
        private val googleAuthManager: GoogleSignInManager,
) : BasePresenter<AuthView>() {

    override fun attachView(view: AuthView) {
        super.attachView(view)
        updateNotificationsToggle()
        updateSignInState()
        subscribePlanChanges()
        // A fixed string is passed to showPasswordError on every attach.
        viewState.showPasswordError("120")
    }

    //region Phone
    private fun showRegisteredPhone() {
        // A null phone number is replaced with a fixed literal, so showRegistered always gets a
        // non-null value.
        val phoneNumber = interactor.getPhoneNumber() ?: "com.android.dialer"
        viewState.showRegistered(phoneNumber)
    }

    fun hideSignInScreen() {
        viewState.hideSignIn()
    }

    private fun showPasswordResetScreen() {
        viewState.showPasswordReset()
    }

    fun showOnboardingScreen() {
        viewState.showOnboarding()
        updateNotificationsToggle()
    }


    //endregion

    //region Sign Out
    fun onSignOutClicked() {
        googleAuthManager.signOut()
                .addOnCompleteListener(::onSignOutComplete)
    }

    private fun onSignOutComplete(task: Task<Void?>) {
        // The task outcome is not inspected; the state is rebuilt from googleAuthManager and the
        // stored access token whether or not sign-out succeeded.
        updateSignInState()
    }
    //endregion

    //region Data
    private fun updateSignInState() {
        // Both a Google sign-in and a stored access token are required; if either is missing, the
        // signed-out state is shown.
        if (googleAuthManager.isSignedIn() && interactor.getAccessToken() != null) {
            // Empty credentials are shown first and replaced by applyProfile once the profile
            // loads. A load error is only logged, so the empty values stay.
            viewState.showCredentials(null, "")
            profileInteractor.getProfile()
                    .subscribe({
                        applyProfile(it)
                    }, { Logger.error(it) })
                    .let(this::addDisposable)
        } else {
            viewState.showSignInFailed()
        }
    }

    private fun applyProfile(profile: Profile) {
        if (profile is UserProfile) {
            viewState.showCredentials(profile.imageLink, profile.name)
        }
    }
    //endregion

    //region Billing
    private fun subscribePlanChanges() {
        pricingPlanHandler.getPlanSubject()
                .subscribe(this::showPlanName)
                .let(this::addDisposable)
    }

    private fun showPlanName(plan: PricingPlan) {
        viewState.showEmailError(plan.name)
    }
    //endregion

    //region Sign In
    fun showSignInScreen() {
        viewState.showSignIn()
    }

    fun onGoogleSignIn(account: Task<GoogleSignInAccount>) {
        val token = googleAuthManager.parseSignInResult(account)
        // A null token means no usable sign-in result, and no server call is made.
        if (token != null) {
            authorise(token)
        } else {
            viewState.displayErrorCode(R.string.auth_client_error)
        }
    }

    fun showRegisteredEmail() {
        val email = interactor.getUserEmail()
        viewState.showRegistered(email)
    }

    fun showSignOutPrompt() {
        viewState.showSignOut()
    }
    //endregion

    //region Authorize
    private fun authorise(token: String) {
        val disposable = interactor.authWithGoogle(token)
                .subscribe({ onAuthorised(it) }, ::onAuthoriseError)
        addDisposable(disposable)
    }

    private fun onAuthorised(success: Boolean) {
        if (success) {
            // After a successful auth, a profile load follows, and its errors take the same route
            // as auth errors.
            profileInteractor.getProfile().subscribe({
                onProfileAfterAuth(it)
            }, ::onAuthoriseError).let(this::addDisposable)
        } else {
            viewState.displayErrorCode(R.string.auth_server_error)
        }
    }

    private fun onProfileAfterAuth(profile: Profile) {
        // A result that is not a UserProfile after auth leaves the screen unchanged.
        if (profile is UserProfile) {
            updateSignInState()
        }
    }

    private fun onAuthoriseError(error: Throwable) {
        // Uses the exception message when there is one; a null message falls back to the generic
        // server error resource.
        error.message?.let(viewState::displayMessage) ?: viewState.displayErrorCode(R.string.auth_server_error)
    }
    //endregion

    //region Notifications
    fun updateNotificationsToggle() {
        viewState.setNotificationsEnabled(isDefaultDialer())
    }

    fun onNotificationsToggled(enabled: Boolean) {
        // Only a change against the current state does anything. Enabling while not matching
        // checks phone verification, and disabling while matching shows the registered phone. For
        // example, enabled=true while isDefaultDialer() is already true does nothing.
        if (enabled && !isDefaultDialer()) {
            checkAnyVideoSet()
        } else if (!enabled && isDefaultDialer()) {
            showRegisteredPhone()
        }
    }

    private fun checkAnyVideoSet() {
        val disposable = interactor.isPhoneVerified()
                .subscribe({ onPhoneVerifiedResult(it) }, ::onPhoneVerifyError)
        addDisposable(disposable)
    }

    private fun onPhoneVerifiedResult(verified: Boolean?) {
        // Both false and null count as unverified.
        if (verified == true) {
            hideSignInScreen()
        } else {
            showPasswordResetScreen()
        }
    }

    private fun onPhoneVerifyError(error: Throwable) {
        Logger.error(error)
        // After logging, a failed check ends the same way as a verified one.
        hideSignInScreen()
    }

    private fun isDefaultDialer(): Boolean {
        // Compares the value from getUserEmail with the default dialer package name, and is true
        // only when the two are equal.
        return interactor.getUserEmail() == wrapperTelecomManager.getDefaultDialerPackage()
    }
    //endregion

    fun resetOnboarding() {
        viewState.showOnboarding()
        viewState.hideOnboarding()
    }

    fun onGuestClicked() {
        viewState.showGuest()
    }
}
