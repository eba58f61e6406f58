package app.storage

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.IOException

/**
 * File and cache operations, on top of the [AppPreferences].
 */
interface FileSystem: AppPreferences {

    /**
     * Almacena en caché un archivo.
     *
     * @return [URI][Uri] del archivo almacenado.
     */
    @Throws(IOException::class)
    fun copyToCache(source: Uri, override: Boolean): Uri

    /**
     * Obtiene el tipo MIME del archivo a partir de su [Uri]
     */
    fun resolveMimeType(uri: Uri, default: String): String

    /**
     * Elimina un archivo.
     */
    fun deleteFile(uri: Uri): Completable

    /**
     * Obtiene el directorio de caché.
     */
    fun getCacheDirectory(): File

    /**
     * Obtiene la ruta de almacenamiento.
     */
    fun getStoragePath(): String

    /**
     * Obtiene el user login email.
     */
    fun getUserEmail(): String

    /**
     * Returns a ratio computed for the target Uri from the given ratio.
     */
    fun getScaledRatio(target: Uri, ratio: Double) : Double

    /**
     * Saving is deferred and yields the Uri of the stored bitmap.
     */
    fun saveBitmap(bitmap: Bitmap): Single<Uri>

    fun getStorageUri(): Uri

    /**
     * Reports whether the file at uri is accepted as a video.
     */
    fun isVideoFileValid(uri: Uri): Boolean
}
