/*
 * Lets Moxy fill the fragment's presenter field: the list holds one PresenterField tagged
 * "presenter", whose providePresenter asks the fragment for the instance and whose bind casts it
 * and assigns it.
 */
package talnetia.viewcallz.ui.fragments.systemvideos

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.SystemVideoInfoPresenter

/**
 * Moxy binder for the fragment's one presenter field, created through its @ProvidePresenter
 * function.
 */
class `SystemVideoInfoFragment$$PresentersBinder` : PresenterBinder<SystemVideoInfoFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in SystemVideoInfoFragment>> =
    ArrayList<PresenterField<in SystemVideoInfoFragment>>(1).apply { add(PresenterBinding()) }

  inner class PresenterBinding :
    PresenterField<SystemVideoInfoFragment>("presenter", null, SystemVideoInfoPresenter::class.java) {
    override fun bind(target: SystemVideoInfoFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as SystemVideoInfoPresenter
    }

    /**
     * Moxy calls this to make the presenter; bind then receives that instance, or one Moxy kept
     * under the same tag.
     */
    override fun providePresenter(target: SystemVideoInfoFragment): MvpPresenter<*> = target.providePresenter()
  }
}
