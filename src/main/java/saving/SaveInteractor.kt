/*
 * Declares three RxJava steps that fit together in order. getThumbnail makes the preview bitmap,
 * and saveBitmap turns it into a Uri. That Uri is then the previewPath passed to
 * saveVideoOnServer.
 */
package saving

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.data.network.models.response.CustomVideoResponse

/**
 * What the add-public-video screen does with a clip: a preview bitmap from it, that bitmap saved as
 * a file, and the clip uploaded with its title and preview (upload progress as a fraction, then the
 * server's answer).
 */
interface SaveInteractor {
    fun getThumbnail(uri: Uri): Single<Bitmap>
    fun saveBitmap(bmp: Bitmap): Single<Uri>
    /**
     * Subscribe to both parts of the pair: the Observable for progress, the Single for the result.
     */
    fun saveVideoOnServer(
        title: String,
        videoPath: Uri,
        previewPath: Uri
    ): Pair<Observable<Double>, Single<CustomVideoResponse>>
}
