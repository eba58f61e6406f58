/*
 * Extends ProgressView with commands for editing a user profile: the profile, username, rating and
 * avatar Uri, a saved notice, opening settings, closing the dialog, hiding the keyboard and
 * logging analytics.
 */
package app.mvp.view

import android.net.Uri

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.UserProfile
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface UserProfileView : ProgressView {
    fun showProfile(profile: UserProfile)
    fun showUsername(username: String)
    fun openSettings()
    fun closeDialog()
    fun showRating(rating: Int)
    fun showSaved()
    fun showAvatar(image: Uri)
    fun hideKeyboard()
    fun logFirebaseEvent(type: String, value: String, eventType: FirebaseEventType)
}
