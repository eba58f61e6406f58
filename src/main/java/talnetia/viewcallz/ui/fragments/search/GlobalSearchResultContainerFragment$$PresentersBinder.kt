/*
 * Gives Moxy the one presenter field of GlobalSearchResultContainerFragment, so Moxy can get a
 * GlobalSearchResultContainerPresenter from the fragment and assign it.
 */
package talnetia.viewcallz.ui.fragments.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.search.GlobalSearchResultContainerPresenter

/**
 * Moxy binder for GlobalSearchResultContainerFragment's single presenter field; the presenter
 * comes from the fragment's providePresenter.
 */
class `GlobalSearchResultContainerFragment$$PresentersBinder` : PresenterBinder<GlobalSearchResultContainerFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in GlobalSearchResultContainerFragment>> {
        // Capacity 1, as the fragment has one presenter field.
        val presenters = ArrayList<PresenterField<in GlobalSearchResultContainerFragment>>(1)
        presenters.add(PresenterBinding())
        return presenters
    }

    /**
     * The "presenter" tag keys the stored presenter in Moxy, and the class given must match the
     * cast in bind.
     */
    inner class PresenterBinding : PresenterField<GlobalSearchResultContainerFragment>(
        "presenter",
        null,
        GlobalSearchResultContainerPresenter::class.java
    ) {
        override fun bind(target: GlobalSearchResultContainerFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException for any other presenter class.
            target.presenter = presenter as GlobalSearchResultContainerPresenter
        }

        override fun providePresenter(target: GlobalSearchResultContainerFragment): MvpPresenter<*> =
            target.providePresenter()
    }
}
