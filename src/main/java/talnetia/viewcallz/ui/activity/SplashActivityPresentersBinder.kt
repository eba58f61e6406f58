/*
 * Binds SplashActivity's one presenter field, "presenter", for Moxy. It gets the SplashPresenter
 * from the activity's createPresenter method and assigns the instance back to that field. This is
 * how the activity's @InjectPresenter property receives its presenter.
 */
package talnetia.viewcallz.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import talnetia.viewcallz.presenter.SplashPresenter

class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {
    override fun getPresenterFields() = arrayListOf<PresenterField<in SplashActivity>>(SplashPresenterField())

    inner class SplashPresenterField :
            PresenterField<SplashActivity>("presenter", null, SplashPresenter::class.java) {
        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(target: SplashActivity): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
