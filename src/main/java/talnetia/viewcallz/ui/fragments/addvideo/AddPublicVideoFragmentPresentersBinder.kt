/*
 * Registers AddPublicVideoFragment's single presenter field with Moxy, which gets an
 * AddPublicVideoPresenter from the fragment and assigns it to the fragment.
 */
package talnetia.viewcallz.ui.fragments.addvideo

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.addvideo.AddPublicVideoPresenter

/**
 * What moxy-compiler would generate for AddPublicVideoFragment: Moxy finds it by name and binds the
 * "presenter" field to the presenter createPresenter gives.
 */
class `AddPublicVideoFragment$$PresentersBinder` : PresenterBinder<AddPublicVideoFragment>() {

    /**
     * The "presenter" tag keys the stored presenter in Moxy, and the class argument must agree
     * with the cast in bind.
     */
    inner class AddPublicVideoPresenterField : PresenterField<AddPublicVideoFragment>(
        "presenter",
        null,
        AddPublicVideoPresenter::class.java
    ) {

        override fun bind(mvpView: AddPublicVideoFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException for a presenter of any other class.
            mvpView.presenter = presenter as AddPublicVideoPresenter
        }

        override fun providePresenter(delegateView: AddPublicVideoFragment): MvpPresenter<*> {
            return delegateView.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddPublicVideoFragment>> {
        val list = ArrayList<PresenterField<in AddPublicVideoFragment>>(1)
        // The list holds one entry, matching the fragment's one presenter field.
        list.add(AddPublicVideoPresenterField())

        return list
    }
}
