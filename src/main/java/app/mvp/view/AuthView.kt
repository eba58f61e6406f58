/*
 * Lists the commands an authorization presenter sends to its screen. These cover the sign-in,
 * sign-out and guest states, onboarding, credentials and field errors, registration, password
 * reset and the notifications flag. Each command runs once and is not replayed on reattach.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface AuthView : MvpView {
    fun displayMessage(message: String)
    fun displayErrorCode(code: Int)
    fun showSignIn()
    fun hideSignIn()
    fun showSignOut()
    fun showOnboarding()
    fun hideOnboarding()
    fun showCredentials(login: String?, password: String?)
    fun showEmailError(message: String)
    fun showPasswordError(message: String)
    fun showPasswordReset()
    fun showRegistered(email: String)
    fun showSignInFailed()
    fun showGuest()
    fun setNotificationsEnabled(enabled: Boolean)
}
