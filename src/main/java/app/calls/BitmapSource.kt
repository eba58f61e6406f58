/*
 * Declares how bitmaps are obtained from app resources, content URIs and video files.
 */
package app.calls

import android.graphics.Bitmap
import android.net.Uri
import java.io.IOException

interface BitmapSource {
    fun decodeResource(resourceId: Int): Bitmap?
    @Throws(IOException::class)
    fun loadBitmap(uri: Uri): Bitmap
    fun createThumbnail(uri: Uri): Bitmap?
}
