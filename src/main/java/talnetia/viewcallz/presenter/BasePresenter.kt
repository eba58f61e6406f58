/*
 * Collects the Rx subscriptions that subclasses register through addDisposable and disposes all of
 * them together in onDestroy, ending their callbacks with the presenter.
 */
package talnetia.viewcallz.presenter

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<T : MvpView> : MvpPresenter<T>() {

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

}
