/*
 * Wraps a model as a JSON request body through Gson, and builds file parts whose bodies stream
 * each Uri through the ContentResolver in 8192-byte reads. Each part reports the bytes it writes
 * to a callback, which toFileParts and toFilePart turn into a fraction of the total size. Sizes
 * come from the asset file descriptor, opened once for the total and again whenever OkHttp asks a
 * part for its length.
 */
package app.data.form

import android.content.ContentResolver
import android.net.Uri
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import javax.inject.Inject

/**
 * Builds the parts of multipart uploads: a model as a JSON body, and files read from their Uris.
 * The progress callback gets the fraction (0 to 1) of the files' bytes written so far.
 */
class FormDataConverter @Inject constructor(
    private val contentResolver: ContentResolver,
    private val gson: Gson
) {

    fun toRequestBody(model: Any): RequestBody =
        gson.toJson(model).toRequestBody("application/json".toMediaTypeOrNull())

    /**
     * One part per file, each with its MIME type; body is the model part, sent on its own.
     */
    fun toFileParts(
        body: RequestBody,
        files: Map<Uri, String>,
        progress: ((Double) -> Unit)?
    ): List<MultipartBody.Part> {
        // Unknown sizes (-1) count as 0. For example, files of 10000 and 6000 bytes give a total
        // of 16000, and the first 8192-byte read reports 0.512.
        val total = files.keys.sumOf { length(it).coerceAtLeast(0L) }
        var written = 0L
        return files.map { (uri, mime) ->
            part("files", uri, mime) { bytes ->
                written += bytes
                // written is shared by all parts, so the fraction keeps growing across files; with
                // a total of 0, no progress is reported.
                if (total > 0L) progress?.invoke(written.toDouble() / total)
            }
        }
    }

    fun toFilePart(uri: Uri, mime: String, progress: ((Double) -> Unit)?): MultipartBody.Part {
        val total = length(uri)
        var written = 0L
        return part("file", uri, mime) { bytes ->
            written += bytes
            if (total > 0L) progress?.invoke(written.toDouble() / total)
        }
    }

    private fun part(name: String, uri: Uri, mime: String, onWritten: (Long) -> Unit): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, uri.lastPathSegment ?: name, object : RequestBody() {
            override fun contentType() = mime.toMediaTypeOrNull()

            override fun contentLength() = length(uri)

            override fun writeTo(sink: BufferedSink) {
                contentResolver.openInputStream(uri)?.use { input ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    while (read != -1) {
                        sink.write(buffer, 0, read)
                        onWritten(read.toLong())
                        read = input.read(buffer)
                    }
                }
            }
        })

    /** The file's size in bytes, or -1 when the provider does not tell it. */
    private fun length(uri: Uri): Long =
        contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
}
