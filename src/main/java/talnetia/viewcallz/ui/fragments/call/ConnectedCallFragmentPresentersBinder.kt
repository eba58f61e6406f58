/*
 * Lets Moxy create ConnectedCallFragment's ConnectedCallPresenter through the fragment's
 * createPresenter and assign it to the presenter property.
 */
package talnetia.viewcallz.ui.fragments.call

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.ConnectedCallPresenter

/**
 * Found by Moxy through its name; binds the fragment's single presenter field.
 */
class `ConnectedCallFragment$$PresentersBinder` : PresenterBinder<ConnectedCallFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ConnectedCallFragment>> {
        // One entry, since the fragment has a single presenter field.
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<ConnectedCallFragment>("presenter", null, ConnectedCallPresenter::class.java) {

        override fun bind(target: ConnectedCallFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is not a ConnectedCallPresenter.
            target.presenter = presenter as ConnectedCallPresenter
        }

        /**
         * Moxy asks for a new presenter here when none is stored under this field's tag.
         */
        override fun providePresenter(target: ConnectedCallFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
