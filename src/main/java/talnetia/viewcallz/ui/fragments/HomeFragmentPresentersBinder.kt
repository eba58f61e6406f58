/*
 * Connects HomeFragment's single presenter field to Moxy: Moxy gets an instance through the
 * fragment's createPresenter and assigns it to the presenter property through bind.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.HomePresenter

class `HomeFragment$$PresentersBinder` : PresenterBinder<HomeFragment>() {

    inner class HomePresenterField : PresenterField<HomeFragment>(
        "presenter",
        null,
        HomePresenter::class.java
    ) {

        override fun bind(mvpView: HomeFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            mvpView.presenter = presenter as HomePresenter
        }

        override fun providePresenter(delegateView: HomeFragment): MvpPresenter<*> {
            return delegateView.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in HomeFragment>> {
        val list = ArrayList<PresenterField<in HomeFragment>>(1)
        list.add(HomePresenterField())

        return list
    }
}
