/*
 * Lets Moxy find and fill the presenter field of MyUploadedVideosFragment. getPresenterFields
 * returns one binding, which creates the presenter through the fragment's createPresenter and
 * writes it back into the fragment's presenter property.
 */
package talnetia.viewcallz.ui.fragments.library.my

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.library.UploadedUserVideosPresenter

class `MyUploadedVideosFragment$$PresentersBinder` : PresenterBinder<MyUploadedVideosFragment>() {
    override fun getPresenterFields()
            : MutableList<PresenterField<in MyUploadedVideosFragment>> {
        return ArrayList<PresenterField<in MyUploadedVideosFragment>>(1).apply {
            add(PresenterFieldBinding())
        }
    }
    inner class PresenterFieldBinding :
        PresenterField<MyUploadedVideosFragment>("presenter", null,
            UploadedUserVideosPresenter::class.java) {
        override fun bind(thisView: MyUploadedVideosFragment, presenter: MvpPresenter<*>) {
            // The cast assumes an UploadedUserVideosPresenter; any other type throws
            // ClassCastException.
            thisView.presenter = presenter as UploadedUserVideosPresenter
        }
        override fun providePresenter(delegateView: MyUploadedVideosFragment): MvpPresenter<*> {
            return delegateView.createPresenter()
        }
    }
}
