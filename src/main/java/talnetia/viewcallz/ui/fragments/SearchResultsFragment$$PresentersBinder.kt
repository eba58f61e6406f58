/*
 * Attaches a SearchResultsPresenter to a SearchResultsFragment through Moxy. getPresenterFields
 * returns a single descriptor. It creates the presenter by calling the fragment's createPresenter,
 * and it stores the instance Moxy returns into the fragment's lateinit presenter property through
 * bind.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.SearchResultsPresenter

class `SearchResultsFragment$$PresentersBinder` : PresenterBinder<SearchResultsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SearchResultsFragment>> {
        val presenterBinders = ArrayList<PresenterField<in SearchResultsFragment>>(1)
        presenterBinders.add(SearchResultsPresenterField())
        return presenterBinders
    }

    inner class SearchResultsPresenterField
        : PresenterField<SearchResultsFragment>(
            "presenter",
            null,
            SearchResultsPresenter::class.java
    ) {
        override fun bind(target: SearchResultsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException unless the instance is a SearchResultsPresenter.
            target.presenter = presenter as SearchResultsPresenter
        }

        override fun providePresenter(target: SearchResultsFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
