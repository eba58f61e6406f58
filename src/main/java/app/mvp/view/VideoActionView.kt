/*
 * Commands for a video action screen. They show video details such as category, duration in
 * seconds, thumbnail URL, views and description. They also cover like and subscription state,
 * author info, download progress, contacts, the delete dialog, sharing, pricing and toasts. Each
 * command runs once and is not replayed on reattach.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import app.ui.listeners.RewardedAdListener

import talnetia.domain.interactors.info.VideoAction
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface VideoActionView : MvpView {
    fun displayMessage(message: String)
    fun displayTitle(title: String)
    fun displayMessageRes(messageResId: Int)
    fun concealProgress()
    fun displayRetry()
    fun close()
    fun showAuthorInfo(profile: Author)
    fun showDownloadStarted()
    fun hideDownloadStarted()
    fun logEvent2(type: String, value: String, event: FirebaseEventType)
    fun setLiked(like: Boolean)
    fun setSubscribed(subscribed: Boolean)
    fun showSubscribed()
    fun showCategory(name: String)
    fun showDuration(seconds: Int)
    fun showThumbnailUrl(url: String)
    fun showViews(views: Int)
    fun showDescription(desc: String)
    fun showChannel()
    fun showFavorite()
    fun showTags()
    fun showPricing()
    fun showShareSheet()
    fun showContactPicker()
    fun hideContacts()
    fun showContacts(contacts: List<Contact>)
    fun showDeleteDialog()
    fun hideDeleteDialog()
    fun showToast(message: String)
    /**
     * The action is nullable, so this call can be made without passing one.
     */
    fun runAfterAnimation(withBeginAction: (() -> Unit)?)
    /**
     * Takes a RewardedAdListener, the same listener type that ContactView.showRewardedAd receives.
     */
    fun showSearchParams(listener: RewardedAdListener)
    fun performAction(action: VideoAction)
    fun hideSubscribeButton()
}
