/*
 * Implements FileSystem on Android by passing settings reads and writes straight to AppPreferences
 * and by creating, copying, measuring and deleting files through ContentResolver, MediaStore and
 * app-private directories. Methods that take a Uri branch on its scheme: "content" goes through
 * the resolver or FileUtils, "file" works on java.io.File, and other schemes fall back to a
 * default or fail. saveBitmap and deleteFile defer their work into RxJava sources. The other
 * methods run on the calling thread. copyToCache and deleteFile share performDeleteFile, which
 * rescans the media index after removing a plain file.
 */
package talnetia.data.storage

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.storage.AppPreferences
import app.storage.FileSystem
import io.reactivex.Completable
import io.reactivex.Single
import provider.MediaScanner
import fileio.FileUtils
import logging.Logger
import talnetia.utils.SortType
import talnetia.viewcallz.App
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FileSystemImpl(
    private val app: App,
    private val contentResolver: ContentResolver,
    private val sharedPreference: AppPreferences,
    private val systemMediaScanner: MediaScanner
) : FileSystem {

    /**
     * Generated names contain day, month, year, hours, minutes, seconds and milliseconds, so two
     * names produced within the same millisecond are identical.
     */
    private val dateFormat = SimpleDateFormat("ddMMyyyy_HHmmss_SSS", Locale.getDefault())
    private val moviesDirectory = Environment.DIRECTORY_MOVIES
    private val userImageDirectory = Environment.DIRECTORY_DCIM
    private val filesDir = app.filesDir

    /**
     * Built on first access and reused after that. The result of mkdirs is not checked, so a
     * failure shows up later, when a file is created inside the directory.
     */
    private val previewDirectory: File by lazy {
        val previewDir = File(filesDir, "/preview")

        if (!previewDir.exists()) {
            previewDir.mkdirs()
        }
        previewDir
    }

    /**
     * Only the File object is made here. The directory itself is created on demand by
     * getCacheDirectory.
     */
    private val cacheDirectory = File(app.cacheDir, "/cache_dir")

    override fun getUserEmail(): String =
        app.packageName

    /**
     * Recreates the directory on every call if something removed it in the meantime.
     */
    override fun getCacheDirectory(): File {
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }
            return cacheDirectory
        }

    /**
     * Returns the package of the first activity that handles ACTION_DIAL and is not this app. It
     * is empty when there is no such activity.
     */
    override fun getStoragePath(): String {
            val pm = app.packageManager                                    // -> Dummy Intent Dialer
            val dialIntent = Intent(Intent.ACTION_DIAL)
            val activityList = pm.queryIntentActivities(dialIntent, 0)
            val app = activityList.firstOrNull {
                it.activityInfo.packageName != this.app.packageName
            }

            return app?.activityInfo?.packageName.orEmpty()
        }

    /**
     * On Android Q and later, insertMedia returns null when MediaStore refuses the insert, and the
     * !! then throws NullPointerException. The older branch always returns a file Uri or throws
     * from createNewFile.
     */
    override fun getStorageUri(): Uri {
            return insertMedia(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                userImageDirectory,
                createImageFileName(),
                "image/*"
            )!!
        }

    override fun getUserData(): String? =
        sharedPreference.getUserData()

    override fun getAuthToken(): String? =
        sharedPreference.getAuthToken()

    override fun getPricingPlan(): PricingPlan =
        sharedPreference.getPricingPlan()

    override fun getSortType(): SortType =
        sharedPreference.getSortType()

    override fun isFirstLaunch(): Boolean {
        return sharedPreference.isFirstLaunch()
    }

    override fun markFirstLaunchDone() {
        sharedPreference.markFirstLaunchDone()
    }

    override fun markPricingPlansShown() {
        sharedPreference.markPricingPlansShown()
    }

    override fun isLicenseAccepted(): Boolean {
        return sharedPreference.isLicenseAccepted()
    }

    override fun acceptLicense() {
        sharedPreference.acceptLicense()
    }

    override fun shouldShowPricingPlans(): Boolean {
        return sharedPreference.shouldShowPricingPlans()
    }

    override fun isFirstRun(): Boolean {
        return sharedPreference.isFirstRun()
    }

    /**
     * The delete runs inside Completable.fromAction, so exceptions from performDeleteFile surface through that
     * wrapper rather than from this call.
     */
    override fun deleteFile(path: Uri): Completable {
        return Completable.fromAction {
            performDeleteFile(path)
        }
    }

    override fun saveBitmap(bmp: Bitmap): Single<Uri> {
        // RxJava 2 turns a null result from fromCallable into an error. So when createImageUri
        // fails, the Single errors instead of emitting.
        return Single.fromCallable {
            val bitmapUri = createImageUri()
            bitmapUri?.let {
                val stream: FileOutputStream =
                    FileUtils.openFileOutputStream(contentResolver, it)
                // use closes the stream even when compress throws. PNG is lossless, so the quality
                // value of 100 has no effect.
                stream.use {
                    bmp.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        stream
                    )
                }
            }
            bitmapUri
        }
    }

    override fun setSortType(sortType: SortType) {
        return sharedPreference.setSortType(sortType)
    }

    override fun clearCache() {
        return sharedPreference.clearCache()
    }

    override fun setUserData(token: String) {
        return sharedPreference.setUserData(token)
    }

    override fun setGoogleToken(token: String) {
        return sharedPreference.setGoogleToken(token)
    }

    override fun setPricingPlan(plan: PricingPlan) {
        return sharedPreference.setPricingPlan(plan)
    }

    /**
     * Despite the name, the copy is written into filesDir and not into cacheDirectory. A name
     * taken from the source, such as "clip.mp4", can overwrite an earlier copy with the same name.
     */
    override fun copyToCache(originalFilePath: Uri, deleteOriginal: Boolean): Uri {
        val inputStream = FileUtils.openFileInputStream(contentResolver, originalFilePath)

        val lastPathSegment = originalFilePath.lastPathSegment
        val outputFile = File(
            filesDir,
            cacheFileName(lastPathSegment)
        )

        val outputStream = FileOutputStream(outputFile)

        try {
            // Copies in 1 KB chunks until read returns -1 at end of stream. The finally block
            // closes both streams whether or not the copy succeeds.
            val buffer = ByteArray(1024)
            var read = inputStream.read(buffer)
            while (read != -1) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
            outputStream.flush()
        } finally {
            inputStream.close()
            outputStream.close()
        }

        // This is reached only after a complete copy, because any exception above skips it. So the
        // original is never deleted when the copy fails.
        if (deleteOriginal) {
            performDeleteFile(originalFilePath)
        }

        return Uri.fromFile(outputFile)
    }

    /**
     * Returns the size in megabytes, or defaultSize when the scheme is neither content nor file or
     * when the file is missing. For example, 5,242,880 bytes becomes 5,242,880 / 1024 / 1024 =
     * 5.0.
     */
    override fun getScaledRatio(path: Uri, defaultSize: Double): Double {
        var scaledSize = defaultSize

        when (path.scheme) {
            "content" -> {
                contentResolver.query(
                    path,
                    arrayOf(OpenableColumns.SIZE),
                    null,
                    null,
                    null
                )
                    ?.use {
                        val sizeColumn = it.getColumnIndex(OpenableColumns.SIZE)

                        it.moveToFirst()
                        scaledSize = bytesToMegabytes(it.getLong(sizeColumn))
                    }
            }
            "file" -> {
                val file = path.toFile()
                if (file.exists()) {
                    scaledSize = bytesToMegabytes(file.length())
                }
            }
        }

        return scaledSize
    }

    /**
     * The provider answers the MIME type query for a content Uri. A file path is first wrapped in
     * a FileProvider Uri under the authority package name plus ".provider", so that the same
     * resolver query works for it. getUriForFile throws IllegalArgumentException for paths outside
     * that provider's configured roots.
     */
    override fun resolveMimeType(path: Uri, default: String): String {
        return when (path.scheme) {
            "content" ->

                contentResolver.getType(path)
                    ?: return default
            "file" -> {
                val uri = FileProvider.getUriForFile(
                    App.instance,
                    App.instance.packageName + ".provider",
                    File(path.path ?: return default)
                )

                contentResolver.getType(uri)
                    ?: return default
            }
            else -> return default

        }
    }

    /**
     * A content Uri counts as valid when a stream can be opened and closed on it, and a file Uri
     * when the file exists. A null or other scheme falls through to the log message and returns
     * false.
     */
    override fun isVideoFileValid(uri: Uri): Boolean {
        if (uri.scheme != null) {
            when (uri.scheme) {
                "content" -> {
                    try {
                        FileUtils.openFileInputStream(contentResolver, uri).close()
                        return true
                    } catch (ex: Throwable) {
                        Logger.logError(ex)
                    }
                    return false
                }
                "file" -> {
                    val file = uri.toFile()
                    return file.exists()
                }
                else -> {
                }
            }
        }

        Logger.logMessage("Uri scheme must be 'file' or 'content, but actual is '" + uri.scheme + "'")
        return false
    }

    private fun insertMedia(
        collection: Uri,
        directory: String,
        name: String,
        mimeType: String
    ): Uri? {
        // From Android Q, the entry is created by MediaStore under the "Viewcallz" relative path,
        // and the call can return null. Before Q, a real empty file is created in the public
        // directory, and an IOException from createNewFile propagates to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath = "$directory/Viewcallz"

            val fileUri: Uri?
            contentResolver.apply {
                val details = ContentValues().apply {
                    put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativePath)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                }
                fileUri = insert(collection, details)
            }
            return fileUri
        } else {
            val internalFile = File(
                Environment.getExternalStoragePublicDirectory(directory).absolutePath,
                "Viewcallz/${name}"
            )

            if (internalFile.parentFile!!.exists().not()) {
                internalFile.parentFile!!.mkdirs()
            }

            internalFile.createNewFile()
            return Uri.fromFile(internalFile)
        }
    }

    /**
     * Keeps only the last name component and then checks that it resolves directly inside
     * filesDir. For example, "../notes.txt" is reduced to "notes.txt" and accepted. A null, empty,
     * "." or ".." segment, or any name whose canonical parent differs, is replaced with a
     * generated "video_….mp4" name, whatever the source type.
     */
    private fun cacheFileName(segment: String?): String {
        val name = segment?.let { File(it).name }
        if (name.isNullOrEmpty() || name == "." || name == "..") {
            return createVideoFileName()
        }
        val candidate = File(filesDir, name)
        return if (candidate.canonicalFile.parentFile == filesDir.canonicalFile) name else createVideoFileName()
    }

    private fun bytesToMegabytes(bytes: Long): Double {
        return bytes / 1024.0 / 1024.0
    }

    private fun createImageFileName(): String {
        return "image_" + dateFormat.format(Date(System.currentTimeMillis())) + ".png"
    }

    /**
     * Returns null only on IOException. createNewFile returning false because the file already
     * exists still yields the File.
     */
    private fun createInternalFile(directory: File, name: String): File? {
        val fileName = File(directory, name)
        try {
            fileName.createNewFile()
            return fileName
        } catch (ex: IOException) {
            Logger.logErrorWithMessage(ex, "createInternalFile")
        }
        return null
    }

    private fun createImageUri(): Uri? {
        val file = createInternalFile(previewDirectory, createImageFileName())
        return if (file != null) Uri.fromFile(file) else null
    }

    private fun createVideoFileName(): String {
        return "video_" + dateFormat.format(Date(System.currentTimeMillis())) + ".mp4"
    }

    /**
     * A missing plain file is silently ignored. A failed delete throws RuntimeException, and an
     * unknown scheme throws IllegalArgumentException. After a successful delete, the scanner is
     * given the absolute path so the media index can drop the entry.
     */
    fun performDeleteFile(path: Uri) {
        when (path.scheme) {
            "file" -> {
                val file = path.toFile()
                if (file.exists()) {
                    if (file.delete()) {
                        val fileName = file.absolutePath
                        systemMediaScanner.scanMediaFile(fileName)
                    } else {
                        throw RuntimeException("failed to delete file")
                    }
                }
            }
            "content" -> {
                FileUtils.deleteContent(
                    contentResolver,
                    path
                )
            }
            else -> {
                throw IllegalArgumentException("unresolved scheme=" + path.scheme + " of uri=" + path)
            }
        }
    }
}
