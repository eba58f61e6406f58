/*
 * Each operation is an Rx source that does its work on subscription: Singles give the bitmap and
 * the saved file's Uri, and a Completable saves the clip, whose preview Uri may be null.
 */
package app.domain.edit

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single

/**
 * What the add-local-video screen does with a clip: a preview bitmap from it, that bitmap saved as a
 * file, and the clip kept on the phone under a title. Results arrive on the main thread.
 */
interface EditInteractor {
    fun bitmapFrom(uri: Uri): Single<Bitmap>
    fun uploadBitmap(bitmap: Bitmap): Single<Uri>
    fun saveVideo(title: String, videoUri: Uri, previewUri: Uri?, isPublic: Boolean): Completable
}
