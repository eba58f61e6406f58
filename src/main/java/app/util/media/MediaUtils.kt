/*
 * Stateless helpers for text, durations and media files: trimming a string, formatting durations
 * as clock text, reading a video's length, picking a file extension from a Uri, and building a
 * scale-and-crop filter string. The media helpers log failures and return fallback values instead
 * of throwing.
 */
package app.util.media

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import logging.Logger

/** Небольшие хелперы */
object MediaUtils {

    /**
     * Strips characters with code 0x20 or below from both ends: the loop first moves start past
     * the leading ones, then moves end back over the trailing ones. For "  ab " start stops at 2
     * and end at 3, giving "ab"; an all-blank string gives "", and so does null.
     */
    @JvmStatic
    fun trimWhitespace(string: String?): String {
        if (string == null) return ""
        var start = 0
        var end = string.length - 1
        var nonWhiteSpaceFound = false
        while (start <= end) {
            val checkable = if (!nonWhiteSpaceFound) start else end
            if (string[checkable].code <= 0x20) {
                if (!nonWhiteSpaceFound) start++ else end--
            } else if (!nonWhiteSpaceFound) nonWhiteSpaceFound = true else break
        }
        return string.subSequence(start, end + 1).toString()
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds: 3725 gives 1, 2 and 5, so
     * "01:02:05"; hours of 100 or more print unpadded.
     */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        val hours = duration / 3600
        val minutes = (duration - hours * 3600) / 60
        val seconds = duration - hours * 3600 - minutes * 60
        var res = ""
        if (hours < 10) res += "0"
        res += "$hours:"
        if (minutes < 10) res += "0"
        res += "$minutes:"
        if (seconds < 10) res += "0"
        return res + seconds
    }

    @JvmStatic
    fun formatDurationCompact(duration: Long): String {
        val hours = duration / 3600
        val minutes = (duration - hours * 3600) / 60
        val seconds = duration - hours * 3600 - minutes * 60
        // The hours field appears only for 1 to 9 hours, so 125 seconds gives "02:05".
        var res = if (hours < 10 && hours != 0L) "0$hours:" else ""
        if (minutes < 10) res += "0"
        res += "$minutes:"
        if (seconds < 10) res += "0"
        return res + seconds
    }

    @JvmStatic
    fun getVideoDurationSeconds(activity: Activity, uri: Uri): Long {
        return try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(activity, uri)
            // The metadata holds milliseconds, and integer division truncates, so 61999 becomes
            // 61. A missing value or any other failure is logged and yields 0.
            val time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            val timeInMs = time.toLong()
            mediaMetadataRetriever.release()
            timeInMs / 1000
        } catch (e: Exception) {
            Logger.logError(e)
            0L
        }
    }

    @JvmStatic
    fun getFileExtension(context: Context, uri: Uri?): String {
        return try {
            var extension: String?
            // Проверка URI на content
            if (uri != null && uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val mime = MimeTypeMap.getSingleton()
                extension = mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else {
                // Пробуем получить путь из uri
                val path = uri?.path
                var file: File? = null
                if (path != null) file = File(path)
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
            }
            // A content Uri takes its extension from the resolver's MIME type, and any other Uri
            // takes it from its path. A blank result falls back to ".mp4", while an exception
            // returns "mp4".
            if (extension.isNullOrEmpty()) ".mp4" else extension
        } catch (e: Exception) {
            Logger.logError(e)
            "mp4"
        }
    }

    /** Билдит scale filter */
    @JvmStatic
    fun buildScaleFilter(width: Int, height: Int): String =
        "scale=(iw*sar)*max($width/(iw*sar)\\,$height/ih):ih*max($width/(iw*sar)\\,$height/ih), " +
                "crop=$width:$height"
}
