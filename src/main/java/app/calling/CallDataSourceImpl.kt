/*
 * Wraps repositories and helpers in Rx streams and picks a scheduler for each call's work. Every
 * stream hands its results to the main-thread scheduler, so subscribers can touch views directly.
 * Nothing runs until a caller subscribes, and each subscription starts its own work.
 */
package app.calling

import android.graphics.Bitmap
import android.net.Uri
import app.calls.BitmapSource
import app.calls.CallManager
import app.data.ContactRepository
import app.data.RemoteDataSource
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.Person
import app.rx.RxSchedulers
import java.util.concurrent.TimeUnit

class CallDataSourceImpl (
    private val callManager: CallManager,
    private val getPersonDataUseCase: GetPersonDataUseCase,
    private val videoRepository: RemoteDataSource,
    private val contactsRepository: ContactRepository,
    private val bitmapHelper: BitmapSource,
    private val rxSchedulers: RxSchedulers,
) : CallDataSource {
    override fun getVideoUri(number: String): Single<Uri> {
        return videoRepository.getVideoUri(number)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    override fun loadBitmap(currentUserImage: Uri): Single<Bitmap> {
        // fromCallable defers the blocking image load until subscription, so the load runs on the
        // background scheduler instead of the caller's thread; an exception from the helper
        // becomes the Single's error.
        return Single.fromCallable {
            bitmapHelper.loadBitmap(currentUserImage)
        }
            .subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.mainThread())
    }

    override fun observeCallTimer(phoneNumber: String): Observable<String> {
        // interval emits on its own default computation scheduler, so subscribeOn only moves the
        // subscription; the first tick arrives one second after subscribing and ticks continue
        // until disposed.
        return Observable.interval(1L, TimeUnit.SECONDS)
            .map { callManager.normalizeNumber(phoneNumber) }
            .subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.mainThread())
    }

    override fun getPerson(phoneNumber: String): Single<Person> {
        // The lookup runs on the computation scheduler; a failed contact lookup reaches the
        // subscriber as an error.
        return getPersonDataUseCase.getPersonData(phoneNumber)
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.mainThread())
    }

}
