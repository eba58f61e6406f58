/*
 * Moxy presenter binder for TopPublicVideosFragment that declares one field named "presenter".
 * providePresenter delegates creation to the fragment's createPresenter, and bind stores the
 * result in the fragment's presenter property, so both steps depend on that fragment's members.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.videospublic.TopPublicVideoPresenter

open class `TopPublicVideosFragment$$PresentersBinder` : PresenterBinder<TopPublicVideosFragment>() {
	override fun getPresenterFields(): List<PresenterField<in TopPublicVideosFragment>> {
		val presenters = ArrayList<PresenterField<in TopPublicVideosFragment>>(1)
		presenters.add(TopPublicVideoPresenterField())
		return presenters
	}

	open inner class TopPublicVideoPresenterField : PresenterField<TopPublicVideosFragment>("presenter", null, TopPublicVideoPresenter::class.java) {

		override fun bind(target: TopPublicVideosFragment, presenter: MvpPresenter<*>) {
			// The cast throws ClassCastException if the presenter given is not a
			// TopPublicVideoPresenter.
			target.presenter = presenter as TopPublicVideoPresenter
		}

		override fun providePresenter(target: TopPublicVideosFragment): MvpPresenter<*> {
			return target.createPresenter()
		}
	}
}
