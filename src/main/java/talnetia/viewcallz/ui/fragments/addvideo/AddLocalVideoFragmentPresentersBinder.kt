/*
 * Registers AddLocalVideoFragment's single presenter field with Moxy, which builds the
 * AddLocalVideoPresenter through the fragment and then assigns it.
 */
package talnetia.viewcallz.ui.fragments.addvideo

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.addvideo.AddLocalVideoPresenter

/**
 * What moxy-compiler would generate for AddLocalVideoFragment: Moxy finds it by name and binds the
 * "presenter" field to the presenter createPresenter gives.
 */
class `AddLocalVideoFragment$$PresentersBinder` : PresenterBinder<AddLocalVideoFragment>() {

    /**
     * The class given here must be the one bind casts to, and "presenter" is the tag Moxy keys the
     * stored presenter by.
     */
    inner class AddLocalVideoPresenterField : PresenterField<AddLocalVideoFragment>(
        "presenter",
        null,
        AddLocalVideoPresenter::class.java
    ) {

        override fun bind(mvpView: AddLocalVideoFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class makes this cast throw ClassCastException.
            mvpView.presenter = presenter as AddLocalVideoPresenter
        }

        override fun providePresenter(delegateView: AddLocalVideoFragment): MvpPresenter<*> {
            return delegateView.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddLocalVideoFragment>> {
        // Sized for the one field this fragment has.
        val list = ArrayList<PresenterField<in AddLocalVideoFragment>>(1)
        list.add(AddLocalVideoPresenterField())

        return list
    }
}
