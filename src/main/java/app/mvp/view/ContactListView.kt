/*
 * Commands for a plan-bound contact list: loading, error and list visibility, the full list, one
 * contact at an index, the current index, and the available and active flags. Messages and error
 * codes are shown as well.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ContactListView : MvpView {
    fun displayMessageRes(messageResId: Int)
    fun displayErrorCode(code: Int)
    fun showPlanContacts(list: List<Contact>)
    fun showPlanIndex(index: Int)
    fun showPlanLoading()
    fun hidePlanLoading()
    fun showPlanError()
    fun showPlanList()
    fun hidePlanList()
    fun setPlanAvailable(available: Boolean)
    fun setPlanActive(active: Boolean)
    fun showPlanContact(index: Int, contact: Contact)
    /**
     * Analytics events go through the view, which receives the category, the name and a
     * FirebaseEventType.
     */
    fun logPlanEvent(category: String, name: String, type: FirebaseEventType)
}
