/*
 * Every method can be overridden except ioThread and mainScheduler, which delegate to io() and
 * mainThread(). background() returns Schedulers.io() itself, so overriding io() leaves it
 * unchanged.
 */
package app.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the app subscribes and observes on: work on io or computation, results on the main thread.
 */
open class RxSchedulers {
    open fun io(): Scheduler = Schedulers.io()
    fun ioThread(): Scheduler = io()
    open fun background(): Scheduler = Schedulers.io()
    open fun computation(): Scheduler = Schedulers.computation()
    open fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
    val mainScheduler: Scheduler get() = mainThread()
}
