/*
 * Accepts a Uri when the value FileSystem.getScaledRatio returns for it lies within
 * minSize..maxSize, with both ends included.
 */
package app.filesize

import android.net.Uri
import app.storage.FileSystem

class CheckFileSizeUseCase(
    private val fileSystem: FileSystem,
    private val minSize: Double,
    private val maxSize: Double
) {

    fun isWithinSizeLimit(uri: Uri): Boolean {
        val size = fileSystem.getScaledRatio(
            uri,
            Double.MIN_VALUE
        )
        return size in minSize..maxSize
    }
}
