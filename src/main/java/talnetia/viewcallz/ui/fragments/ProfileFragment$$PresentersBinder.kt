/*
 * Attaches a ProfilePresenter to a ProfileFragment through Moxy. getPresenterFields returns a list
 * with one field descriptor. Its providePresenter asks the fragment's createPresenter for an
 * instance, and its bind writes the instance Moxy passes back into the fragment's lateinit
 * presenter property.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.ProfilePresenter

class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenterBinders = ArrayList<PresenterField<in ProfileFragment>>(1)
        presenterBinders.add(ProfilePresenterField())
        return presenterBinders
    }

    inner class ProfilePresenterField
        : PresenterField<ProfileFragment>(
            "presenter",
            null,
            ProfilePresenter::class.java
    ) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over anything other than a
            // ProfilePresenter.
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(target: ProfileFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
