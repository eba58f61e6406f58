package app.domain.edit

import android.graphics.Bitmap
import android.net.Uri
import app.calls.BitmapSource
import app.data.RemoteDataSource
import app.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The preview is made on computation, files and the database are used on io; results come back on
 * the main thread.
 */
class EditInteractorImpl(
    private val videoRepository: RemoteDataSource,
    private val bitmapManager: BitmapSource,
    private val rxSchedulers: RxSchedulers
) : EditInteractor {

    override fun bitmapFrom(uri: Uri): Single<Bitmap> =
        Single.fromCallable { bitmapManager.createThumbnail(uri) ?: throw RuntimeException("Can't create a thumbnail") }
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.mainThread())

    override fun uploadBitmap(bitmap: Bitmap): Single<Uri> =
        videoRepository.saveBitmap(bitmap)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    /**
     * Stores the title and preview as a local video and links the clip's Uri to it.
     */
    override fun saveVideo(title: String, videoUri: Uri, previewUri: Uri?, isPublic: Boolean): Completable =
        videoRepository.uploadVideoInBackground(title, videoUri, previewUri, isPublic)
            .ignoreElement()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
}
