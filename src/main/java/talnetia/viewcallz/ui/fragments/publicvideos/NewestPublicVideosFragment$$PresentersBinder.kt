/*
 * Moxy presenter binder for NewestPublicVideosFragment that declares one field named "presenter".
 * providePresenter delegates creation to the fragment's createPresenter, and bind stores the
 * result in the fragment's presenter property, so both steps depend on that fragment's members.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.videospublic.NewestVideoPresenter

open class `NewestPublicVideosFragment$$PresentersBinder` : PresenterBinder<NewestPublicVideosFragment>() {
	override fun getPresenterFields(): List<PresenterField<in NewestPublicVideosFragment>> {
		val presenters = ArrayList<PresenterField<in NewestPublicVideosFragment>>(1)
		presenters.add(NewestVideoPresenterField())
		return presenters
	}

	open inner class NewestVideoPresenterField : PresenterField<NewestPublicVideosFragment>("presenter", null, NewestVideoPresenter::class.java) {

		override fun bind(target: NewestPublicVideosFragment, presenter: MvpPresenter<*>) {
			// The cast throws ClassCastException if the presenter given is not a
			// NewestVideoPresenter.
			target.presenter = presenter as NewestVideoPresenter
		}

		override fun providePresenter(target: NewestPublicVideosFragment): MvpPresenter<*> {
			return target.createPresenter()
		}
	}
}
