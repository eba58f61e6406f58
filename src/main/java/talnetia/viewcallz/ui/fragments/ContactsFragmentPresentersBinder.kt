/*
 * Tells Moxy how to create ContactsFragment's presenter and write it into the fragment's presenter
 * field.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.ContactsPresenter

/**
 * Moxy binder for the fragment's one presenter field, created through its @ProvidePresenter
 * function.
 */
class `ContactsFragment$$PresentersBinder` : PresenterBinder<ContactsFragment>() {
  /**
   * There is one presenter field, so the list is sized 1.
   */
  override fun getPresenterFields(): MutableList<PresenterField<in ContactsFragment>> =
    ArrayList<PresenterField<in ContactsFragment>>(1).apply { add(PresenterBinding()) }

  inner class PresenterBinding :
    PresenterField<ContactsFragment>("presenter", null, ContactsPresenter::class.java) {
    override fun bind(target: ContactsFragment, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if anything other than a ContactsPresenter is passed.
      target.presenter = presenter as ContactsPresenter
    }

    /**
     * Delegates creation to the fragment's providePresenter, so the fragment decides how the
     * presenter is built.
     */
    override fun providePresenter(target: ContactsFragment): MvpPresenter<*> = target.providePresenter()
  }
}
