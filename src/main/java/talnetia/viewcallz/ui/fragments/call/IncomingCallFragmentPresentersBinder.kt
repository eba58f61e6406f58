/*
 * Lets Moxy create IncomingCallFragment's IncomingCallPresenter through the fragment's
 * providePresenter and assign it to the presenter property.
 */
package talnetia.viewcallz.ui.fragments.call

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.IncomingCallPresenter

/**
 * Found by Moxy through its name; binds the fragment's single presenter field.
 */
class `IncomingCallFragment$$PresentersBinder` : PresenterBinder<IncomingCallFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in IncomingCallFragment>> {
        // Holds just this one binding, matching the fragment's single presenter field.
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<IncomingCallFragment>("presenter", null, IncomingCallPresenter::class.java) {

        override fun bind(target: IncomingCallFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is not an IncomingCallPresenter.
            target.presenter = presenter as IncomingCallPresenter
        }

        /**
         * Moxy calls this when no presenter is stored under this field's tag.
         */
        override fun providePresenter(target: IncomingCallFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
