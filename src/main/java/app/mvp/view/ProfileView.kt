/*
 * Commands for a profile screen. They show the whole UserProfile or its parts separately: image
 * and banner Uris, name, bio and a level given as an integer rating. Loading, edit and error
 * states are covered too.
 */
package app.mvp.view

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.UserProfile

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ProfileView : MvpView {
    fun displayMessageRes(messageResId: Int)
    fun displayErrorCode(code: Int)
    fun showUserProfile(profile: UserProfile)
    fun showProfileImage(imageUrl: Uri)
    fun showProfileName(nickname: String)
    fun showProfileEdit()
    fun showProfileLoading()
    fun hideProfileLoading()
    fun showProfileLevel(rating: Int)
    fun showProfileBanner(bannerUri: Uri)
    fun showProfileError()
    fun showProfileBio(bio: String)
}
