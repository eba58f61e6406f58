/*
 * Connects DownloadedVideosFragment's presenter property to Moxy, which creates a
 * DownloadedVideosPresenter through the fragment's createPresenter.
 */
package talnetia.viewcallz.ui.fragments.library.downloaded

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.library.DownloadedVideosPresenter

/**
 * Moxy binder for the fragment's one presenter field, created through its @ProvidePresenter
 * function.
 */
class `DownloadedVideosFragment$$PresentersBinder` : PresenterBinder<DownloadedVideosFragment>() {
  /**
   * The initial capacity of 1 matches the single field added.
   */
  override fun getPresenterFields(): MutableList<PresenterField<in DownloadedVideosFragment>> =
    ArrayList<PresenterField<in DownloadedVideosFragment>>(1).apply { add(PresenterBinding()) }

  inner class PresenterBinding :
    PresenterField<DownloadedVideosFragment>("presenter", null, DownloadedVideosPresenter::class.java) {
    override fun bind(target: DownloadedVideosFragment, presenter: MvpPresenter<*>) {
      // Throws ClassCastException unless the presenter is a DownloadedVideosPresenter.
      target.presenter = presenter as DownloadedVideosPresenter
    }

    /**
     * Used when Moxy has no presenter stored under this field's tag, for example when the fragment
     * is first created.
     */
    override fun providePresenter(target: DownloadedVideosFragment): MvpPresenter<*> = target.createPresenter()
  }
}
