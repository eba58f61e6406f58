/*
 * Connects PublicVideoInfoFragment's presenter property to Moxy, which gets a
 * PublicVideoInfoPresenter from the fragment's providePresenter.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.videospublic.PublicVideoInfoPresenter

/**
 * Moxy binder for the fragment's one presenter field, created through its @ProvidePresenter
 * function.
 */
class `PublicVideoInfoFragment$$PresentersBinder` : PresenterBinder<PublicVideoInfoFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in PublicVideoInfoFragment>> =
    ArrayList<PresenterField<in PublicVideoInfoFragment>>(1).apply { add(PresenterBinding()) }

  inner class PresenterBinding :
    PresenterField<PublicVideoInfoFragment>("presenter", null, PublicVideoInfoPresenter::class.java) {
    override fun bind(target: PublicVideoInfoFragment, presenter: MvpPresenter<*>) {
      // Throws ClassCastException unless the presenter is a PublicVideoInfoPresenter.
      target.presenter = presenter as PublicVideoInfoPresenter
    }

    /**
     * Called when no presenter is stored under this field's tag; the fragment's providePresenter
     * needs its injection done, which the fragment's onCreate does before super.onCreate.
     */
    override fun providePresenter(target: PublicVideoInfoFragment): MvpPresenter<*> = target.providePresenter()
  }
}
