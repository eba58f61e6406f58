/*
 * Gives Moxy the one presenter field of VideoFragment, so Moxy can create a VideoPresenter and
 * store it in the fragment's presenter property.
 */
package talnetia.viewcallz.ui.fragments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.VideoPresenter

/**
 * Moxy binder for the fragment's one presenter field, created through its @ProvidePresenter
 * function.
 */
class `VideoFragment$$PresentersBinder` : PresenterBinder<VideoFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in VideoFragment>> =
    ArrayList<PresenterField<in VideoFragment>>(1).apply { add(PresenterBinding()) }

  inner class PresenterBinding :
    PresenterField<VideoFragment>("presenter", null, VideoPresenter::class.java) {
    override fun bind(target: VideoFragment, presenter: MvpPresenter<*>) {
      // Throws ClassCastException if Moxy hands over anything but a VideoPresenter.
      target.presenter = presenter as VideoPresenter
    }

    /**
     * Moxy calls this when it holds no presenter under the field's tag yet.
     */
    override fun providePresenter(target: VideoFragment): MvpPresenter<*> = target.createPresenter()
  }
}
