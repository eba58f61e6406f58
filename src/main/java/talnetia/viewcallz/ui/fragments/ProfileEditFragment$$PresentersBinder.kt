/*
 * Connects ProfileEditFragment's presenter field to Moxy: the presenter is built through
 * createPresenter and assigned with bind.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.ProfileEditPresenter

/**
 * Binds ProfileEditFragment's presenter field; the presenter comes from the fragment's provider.
 */
class `ProfileEditFragment$$PresentersBinder` : PresenterBinder<ProfileEditFragment>() {
    /**
     * Lists the single field Moxy must fill.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileEditFragment>> =
        mutableListOf(ProfileEditPresenterField())

    inner class ProfileEditPresenterField :
        PresenterField<ProfileEditFragment>("presenter", null, ProfileEditPresenter::class.java) {
        override fun bind(target: ProfileEditFragment, presenter: MvpPresenter<*>) {
            // Assigns the presenter handed over, which must be a ProfileEditPresenter or the cast
            // throws.
            target.presenter = presenter as ProfileEditPresenter
        }

        override fun providePresenter(target: ProfileEditFragment): MvpPresenter<*> =
            target.createPresenter()
    }
}
