/*
 * Stateless helpers over ContentResolver that turn a null stream or descriptor into
 * FileNotFoundException, so callers handle one kind of failure.
 */
package fileio

import android.content.ContentResolver
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Opens, writes and deletes files given by a content or file Uri.
 */
object FileUtils {

    @Throws(FileNotFoundException::class)
    fun openFileInputStream(contentResolver: ContentResolver, uri: Uri): InputStream {
        return contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("cannot open $uri")
    }

    @Throws(FileNotFoundException::class)
    fun openFileOutputStream(contentResolver: ContentResolver, uri: Uri): FileOutputStream {
        // Mode "wt" opens the file for writing and truncates it, so earlier content is replaced
        // rather than appended.
        val descriptor = contentResolver.openFileDescriptor(uri, "wt")
            ?: throw FileNotFoundException("cannot open $uri")
        // Closing the stream closes the descriptor with it.
        return ParcelFileDescriptor.AutoCloseOutputStream(descriptor)
    }

    fun deleteContent(contentResolver: ContentResolver, uri: Uri) {
        // The count of deleted rows is discarded.
        contentResolver.delete(uri, null, null)
    }

    fun toFile(path: String): File = File(Uri.parse(path).path ?: path)
}
