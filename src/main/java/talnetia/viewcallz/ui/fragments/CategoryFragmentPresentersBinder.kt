/*
 * Moxy presenter binder for CategoryFragment. It declares one presenter field, whose instance
 * comes from the fragment's providePresenter and is assigned back to the fragment's presenter
 * field.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.CategoryPresenter

class `CategoryFragment$$PresentersBinder` : PresenterBinder<CategoryFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in CategoryFragment>> {
    val arrayList: ArrayList<PresenterField<in CategoryFragment>> =
      ArrayList<PresenterField<in CategoryFragment>>(1).apply {
        add(PresenterBinding())
      }
    return arrayList
  }

  inner class PresenterBinding :
    PresenterField<CategoryFragment>(
      "presenter",
      null,
      CategoryPresenter::class.java,
    ) {
    /**
     * The cast throws ClassCastException if Moxy hands over another presenter type.
     */
    override fun bind(target: CategoryFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as CategoryPresenter
    }

    /**
     * Delegates creation to the fragment, which takes the presenter from its injected Provider.
     */
    override fun providePresenter(target: CategoryFragment): MvpPresenter<*> =
      target.providePresenter()
  }
}
