/*
 * Moxy presenter binder for SetVideoFragment that declares one presenter field named "presenter".
 * Its providePresenter asks the fragment's createPresenter for a SetVideoPresenter, and bind
 * writes that instance back into the fragment's presenter property.
 */
package talnetia.viewcallz.ui.fragments.library.set

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.library.SetVideoPresenter

open class `SetVideoFragment$$PresentersBinder` : PresenterBinder<SetVideoFragment>() {
	override fun getPresenterFields(): List<PresenterField<in SetVideoFragment>> {
		val presenters = ArrayList<PresenterField<in SetVideoFragment>>(1)
		presenters.add(SetVideoPresenterField())
		return presenters
	}

	open inner class SetVideoPresenterField : PresenterField<SetVideoFragment>("presenter", null, SetVideoPresenter::class.java) {

		override fun bind(target: SetVideoFragment, presenter: MvpPresenter<*>) {
			// The cast throws ClassCastException if the presenter handed over is not a
			// SetVideoPresenter.
			target.presenter = presenter as SetVideoPresenter
		}

		override fun providePresenter(target: SetVideoFragment): MvpPresenter<*> {
			return target.createPresenter()
		}
	}
}
