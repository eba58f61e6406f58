/*
 * Produces bitmaps for resources, blurred images and video thumbnails. It decodes resources with
 * BitmapFactory and reads content URIs through MediaStore before blurring them. Thumbnails come
 * from video files that ThumbnailUtils frames and crops.
 */
package app.calls

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import androidx.core.net.toFile
import app.image.BlurUtils
import java.io.IOException
import talnetia.viewcallz.App
import talnetia.viewcallz.system.ResourceManager

class ThumbnailBitmapSource(
    private val app: App,
    private val resourceManager: ResourceManager
) : BitmapSource {

    override fun decodeResource(resourceId: Int): Bitmap? =
        BitmapFactory.decodeResource(resourceManager.resources, resourceId)

    @Throws(IOException::class)
    override fun loadBitmap(uri: Uri): Bitmap {
        val source = MediaStore.Images.Media.getBitmap(App.instance.contentResolver, uri)
        return BlurUtils.blur(source, 25, false)
    }

    /**
     * extractThumbnail scales and centre-crops the frame to 1080 by 1920, and returns null when no
     * frame could be made.
     */
    override fun createThumbnail(uri: Uri): Bitmap? {
        val videoThumb = createVideoThumbnail(uri)
        return ThumbnailUtils.extractThumbnail(
            videoThumb,
            1080,
            1920
        )
    }

    /**
     * toFile accepts only file-scheme URIs and throws for any other scheme. The frame comes from
     * the video at MINI_KIND size, or is null when none can be made.
     */
    fun createVideoThumbnail(uri: Uri): Bitmap? {
        val file = uri.toFile()
        return ThumbnailUtils.createVideoThumbnail(
            file.absolutePath,
            MediaStore.Images.Thumbnails.MINI_KIND
        )
    }
}
