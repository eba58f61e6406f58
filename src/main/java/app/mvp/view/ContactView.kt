/*
 * Commands for a contact and video screen. They cover toasts, progress, the contact list,
 * categories, author info, previews by link or file path, sharing, deletion dialogs and results,
 * pricing plans, a rewarded ad, storage permission and analytics events. Every command uses
 * OneExecutionStateStrategy, so a screen that reattaches does not see toasts or dialogs again.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import app.ui.listeners.RewardedAdListener

import talnetia.domain.interactors.info.VideoAction
import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ContactView : MvpView {

    fun openContactBlock()
    fun toastLong(text: String)
    fun hideUseRingtone()
    fun toastShort(text: String)
    fun showUseRington(visible: Boolean)
    /**
     * toastShort is overloaded: this version takes a string resource id, the other takes literal
     * text.
     */
    fun toastShort(resId: Int)
    fun createFireBaseEvent(category: String, action: String, type: FirebaseEventType)
    fun hideContacts()
    fun showEditBtn()
    fun showAllAuthorsVideo()
    fun showPreviewByLink(link: String)
    fun openContacts()
    fun hideProgress()
    fun showPricingPlans()
    fun close()
    fun showDeleteVideoCancel()
    fun hideDeleteVideoDialog()
    fun showName(name: String)
    fun showViewsCount(count: Int)
    fun showProgress(progress: Int)
    fun showShare(link: String)
    fun showNoInternetConnectionError()
    fun hideCategories()
    fun showContacts(contacts: List<Contact>)
    fun showAuthorInfo(author: Author)
    fun showVideo()
    /**
     * The listener is handed to the view, which keeps it for the ad's callbacks.
     */
    fun showRewardedAd(ad: RewardedAdListener)
    fun showPreviewByPath(path: String)
    fun showVideoAction(action: VideoAction)
    fun setDeleteBtVisibility(visible: Boolean)
    /**
     * callback defaults to null, so the success state can be shown without a follow-up action.
     */
    fun showDeleteVideoSuccess(callback: (() -> Unit)? = null)
    fun showCategories(categories: List<EmptyCategory>)
    fun hideNoInternetConnectionError()
    fun showDeleteVideoDialog()
    fun requestStoragePermission()
}
