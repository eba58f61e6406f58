/*
 * Connects LibraryFragment's presenter property to Moxy; the presenter is a MyVideoPresenter made
 * by the fragment's providePresenter.
 */
package talnetia.viewcallz.ui.fragments.library

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.library.MyVideoPresenter

/**
 * Moxy binder for the fragment's one presenter field, created through its @ProvidePresenter
 * function.
 */
class `LibraryFragment$$PresentersBinder` : PresenterBinder<LibraryFragment>() {
  /**
   * A single-entry list for the single field.
   */
  override fun getPresenterFields(): MutableList<PresenterField<in LibraryFragment>> =
    ArrayList<PresenterField<in LibraryFragment>>(1).apply { add(PresenterBinding()) }

  inner class PresenterBinding :
    PresenterField<LibraryFragment>("presenter", null, MyVideoPresenter::class.java) {
    override fun bind(target: LibraryFragment, presenter: MvpPresenter<*>) {
      // Throws ClassCastException unless the presenter is a MyVideoPresenter.
      target.presenter = presenter as MyVideoPresenter
    }

    /**
     * Moxy calls this when no presenter is stored under the "presenter" tag yet.
     */
    override fun providePresenter(target: LibraryFragment): MvpPresenter<*> = target.providePresenter()
  }
}
