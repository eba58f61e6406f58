/*
 * Builds thumbnails, saves bitmaps and uploads videos, putting each repository or bitmap call on a
 * background scheduler with results on the main thread. saveVideoOnServer uses a per-call
 * PublishSubject as a separate progress stream beside the result Single. Upload success completes
 * that stream and failure errors it. The EditInteractor methods are aliases for the SaveInteractor
 * ones.
 */
package talnetia.domain.interactors.save

import android.graphics.Bitmap
import android.net.Uri
import app.calls.BitmapSource
import app.data.RemoteDataSource
import io.reactivex.Observable
import io.reactivex.Single
import saving.SaveInteractor
import talnetia.data.network.models.response.CustomVideoResponse
import app.rx.RxSchedulers
import app.domain.edit.EditInteractor
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
class SaveInteractorImpl(
    private val videoRepository: RemoteDataSource,
    private val bitmapManager: BitmapSource,
    private val rxSchedulers: RxSchedulers
) : SaveInteractor, EditInteractor {
    /**
     * fromCallable defers thumbnail creation until subscription and runs it on the computation
     * scheduler. A missing thumbnail surfaces as the Single's error.
     */
    override fun getThumbnail(uri: Uri): Single<Bitmap> {
        return Single.fromCallable { createThumbnail(this, uri) }
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * The repository chooses where the bitmap is stored and returns its Uri.
     */
    override fun saveBitmap(bmp: Bitmap): Single<Uri> {
        return videoRepository
            .saveBitmap(bmp)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * Same pipeline as getThumbnail, exposed for EditInteractor.
     */
    override fun bitmapFrom(uri: Uri): Single<Bitmap> = getThumbnail(uri)

    /**
     * Same pipeline as saveBitmap, exposed for EditInteractor.
     */
    override fun uploadBitmap(bitmap: Bitmap): Single<Uri> = saveBitmap(bitmap)

    /**
     * Stores the title and preview as a local video and links the clip's Uri to it.
     */
    override fun saveVideo(title: String, videoUri: Uri, previewUri: Uri?, isPublic: Boolean): Completable =
        videoRepository.uploadVideoInBackground(title, videoUri, previewUri, isPublic)
            .ignoreElement()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    /**
     * The upload starts only when the returned Single is subscribed. The progress subject replays
     * nothing, so it should be subscribed first to see early percentages.
     */
    override fun saveVideoOnServer(
        title: String,
        videoPath: Uri,
        previewPath: Uri
    ): Pair<Observable<Double>, Single<CustomVideoResponse>> {
        val rxSubject: PublishSubject<Double> = PublishSubject.create()
        val response = videoRepository
            .uploadVideo(title, videoPath, previewPath) { percent ->
                rxSubject.onNext(percent)
            }
            .doOnSuccess { response -> onUploadSuccess(rxSubject, response) }
            .doOnError { e -> onUploadError(rxSubject, e) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
        val progress = rxSubject
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
        return Pair(progress, response)
    }

    companion object {
        /**
         * A null thumbnail becomes a RuntimeException, which fromCallable turns into onError.
         */
        private fun createThumbnail(interactor: SaveInteractorImpl, uri: Uri): Bitmap {
            val bitmap = interactor.bitmapManager.createThumbnail(uri)
                ?: throw RuntimeException("Can't create a thumbnail")
            return bitmap
        }

        /**
         * Ends the progress stream once the upload has succeeded.
         */
        private fun onUploadSuccess(rxSubject: PublishSubject<Double>, response: CustomVideoResponse) {
            rxSubject.onComplete()
        }

        /**
         * Passes the upload failure on to progress subscribers as well.
         */
        private fun onUploadError(rxSubject: PublishSubject<Double>, e: Throwable) {
            rxSubject.onError(e)
            rxSubject.onComplete()
        }
    }
}
