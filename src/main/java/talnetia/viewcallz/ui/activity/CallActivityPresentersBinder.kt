/*
 * Tells Moxy that CallActivity has one presenter field, named presenter and with no tag, and how
 * to create that presenter and assign it.
 */
package talnetia.viewcallz.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.CallPresenter

class `CallActivity$$PresentersBinder` : PresenterBinder<CallActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CallActivity>> {
        val presenters: MutableList<PresenterField<in CallActivity>> = mutableListOf()
        val presenter = PresenterFieldBinding()
        presenters.add(presenter)

        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<CallActivity>("presenter", null, CallPresenter::class.java) {

        override fun bind(target: CallActivity, presenter: MvpPresenter<*>?) {
            // The cast holds because the field is declared with CallPresenter::class.java and
            // providePresenter returns a CallPresenter.
            target.presenter = presenter as CallPresenter
        }

        override fun providePresenter(target: CallActivity): MvpPresenter<*> {
            return target.createPresenter()
        }

    }
}
