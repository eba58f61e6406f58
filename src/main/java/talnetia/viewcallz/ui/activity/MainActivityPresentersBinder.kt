/*
 * Binds MainActivity's one presenter field, "presenter", for Moxy. It gets the MainPresenter from
 * the activity's createPresenter method and writes the instance back into that field. This is how
 * the activity's @InjectPresenter property receives its presenter.
 */
package talnetia.viewcallz.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.MainPresenter

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    override fun getPresenterFields() = arrayListOf<PresenterField<in MainActivity>>(
        MainPresenterField()
    )

    inner class MainPresenterField :
            PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(target: MainActivity): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
