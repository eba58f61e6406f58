package talnetia.domain.interactors.save

import android.graphics.Bitmap
import android.net.Uri
import app.calls.BitmapSource
import app.data.RemoteDataSource
import cc.n_2
import cc.r_2
import saving.SaveInteractor
import talnetia.data.network.models.response.CustomVideoResponse
import schedulers.RxSchedulers
import zc.a_2

/**
 * Thumbnail building runs on computation and saving runs on io; results are always delivered on
 * the main thread.
 */
class SaveInteractorImpl(
    private val videoRepository: RemoteDataSource,
    private val bitmapManager: BitmapSource,
    private val rxSchedulers: RxSchedulers
) : SaveInteractor {
    override fun getThumbnail(uri: Uri): r_2<Bitmap> {
        // Wrapping the call lets a failed thumbnail reach the subscriber as an error instead of
        // being thrown directly.
        return r_2.r { createThumbnail(this, uri) }
            .D(rxSchedulers.computation())
            .v(rxSchedulers.mainThread())
    }

    override fun saveBitmap(bmp: Bitmap): r_2<Uri> {
        return videoRepository
            .saveBitmap(bmp)
            .D(rxSchedulers.io())
            .v(rxSchedulers.mainThread())
    }

    override fun saveVideoOnServer(
        title: String,
        videoPath: Uri,
        previewPath: Uri
    ): Pair<n_2<Double>, r_2<CustomVideoResponse>> {
        // Each upload gets its own progress holder, so uploads never mix their percentages.
        val rxSubject: a_2<Double> = a_2.R()
        val response = videoRepository
            .uploadVideo(title, videoPath, previewPath) { percent ->
                rxSubject.d(percent)
            }
            .m { response -> onUploadSuccess(rxSubject, response) }
            .j { e -> onUploadError(rxSubject, e) }
            .D(rxSchedulers.io())
            .v(rxSchedulers.mainThread())
        val progress = rxSubject
            .I(rxSchedulers.io())
            .z(rxSchedulers.mainThread())
        return Pair(progress, response)
    }

    companion object {
        private fun createThumbnail(interactor: SaveInteractorImpl, uri: Uri): Bitmap {
            // A null thumbnail becomes a RuntimeException, so callers get an error and never a
            // null Bitmap.
            val bitmap = interactor.bitmapManager.createThumbnail(uri)
                ?: throw RuntimeException("Can't create a thumbnail")
            return bitmap
        }

        private fun onUploadSuccess(rxSubject: a_2<Double>, response: CustomVideoResponse) {
            rxSubject.a()
        }

        /**
         * The error is forwarded before a(), matching the profile save flow.
         */
        private fun onUploadError(rxSubject: a_2<Double>, e: Throwable) {
            rxSubject.b(e)
            rxSubject.a()
        }
    }
}
