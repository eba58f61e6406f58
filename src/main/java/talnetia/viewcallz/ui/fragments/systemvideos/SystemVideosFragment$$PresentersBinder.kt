/*
 * Gives Moxy a one-entry list of field bindings for SystemVideosFragment. The entry, tagged
 * "presenter", gets its presenter from the fragment's providePresenter and writes it back into the
 * fragment's presenter property.
 */
package talnetia.viewcallz.ui.fragments.systemvideos

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.SystemVideosPresenter

/**
 * Moxy binder for SystemVideosFragment's single presenter field.
 */
class `SystemVideosFragment$$PresentersBinder` : PresenterBinder<SystemVideosFragment>() {
  /**
   * A new list and a new binding are built on each call, with the list sized for the single field.
   */
  override fun getPresenterFields(): MutableList<PresenterField<in SystemVideosFragment>> {
    val arrayList: ArrayList<PresenterField<in SystemVideosFragment>> =
      ArrayList<PresenterField<in SystemVideosFragment>>(1).apply {
        add(PresenterBinding())
      }
    return arrayList
  }

  inner class PresenterBinding :
    PresenterField<SystemVideosFragment>(
      "presenter",
      null,
      SystemVideosPresenter::class.java,
    ) {
    override fun bind(target: SystemVideosFragment, presenter: MvpPresenter<*>) {
      // Moxy is expected to pass the SystemVideosPresenter this field declares; any other type
      // fails the cast.
      target.presenter = presenter as SystemVideosPresenter
    }

    override fun providePresenter(target: SystemVideosFragment): MvpPresenter<*> =
      target.providePresenter()
  }
}
