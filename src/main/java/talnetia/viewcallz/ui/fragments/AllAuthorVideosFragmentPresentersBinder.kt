/*
 * Moxy presenter binder for AllAuthorVideosFragment. It lists one presenter field, gets the
 * presenter through the fragment's providePresenter, and writes it back into the fragment's
 * presenter field.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.AllAuthorVideoPresenter

class `AllAuthorVideosFragment$$PresentersBinder` : PresenterBinder<AllAuthorVideosFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in AllAuthorVideosFragment>> {
    val arrayList: ArrayList<PresenterField<in AllAuthorVideosFragment>> =
      ArrayList<PresenterField<in AllAuthorVideosFragment>>(1).apply {
        add(PresenterBinding())
      }
    return arrayList
  }

  inner class PresenterBinding :
    PresenterField<AllAuthorVideosFragment>(
      "presenter",
      null,
      AllAuthorVideoPresenter::class.java,
    ) {
    /**
     * The cast throws ClassCastException if Moxy hands over another presenter type.
     */
    override fun bind(target: AllAuthorVideosFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as AllAuthorVideoPresenter
    }

    override fun providePresenter(target: AllAuthorVideosFragment): MvpPresenter<*> =
      target.providePresenter()
  }
}
