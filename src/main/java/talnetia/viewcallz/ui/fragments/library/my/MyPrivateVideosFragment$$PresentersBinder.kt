/*
 * Connects MyPrivateVideosFragment's presenter property to Moxy; the presenter is a
 * UserVideoPresenter made by the fragment's createPresenter.
 */
package talnetia.viewcallz.ui.fragments.library.my

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.library.UserVideoPresenter

/**
 * Moxy binder for the fragment's one presenter field, created through its @ProvidePresenter
 * function.
 */
class `MyPrivateVideosFragment$$PresentersBinder` : PresenterBinder<MyPrivateVideosFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in MyPrivateVideosFragment>> =
    ArrayList<PresenterField<in MyPrivateVideosFragment>>(1).apply { add(PresenterBinding()) }

  inner class PresenterBinding :
    PresenterField<MyPrivateVideosFragment>("presenter", null, UserVideoPresenter::class.java) {
    override fun bind(target: MyPrivateVideosFragment, presenter: MvpPresenter<*>) {
      // Throws ClassCastException unless the presenter is a UserVideoPresenter.
      target.presenter = presenter as UserVideoPresenter
    }

    /**
     * Called when no presenter is stored under this field's tag, such as when the fragment is
     * first created.
     */
    override fun providePresenter(target: MyPrivateVideosFragment): MvpPresenter<*> = target.createPresenter()
  }
}
