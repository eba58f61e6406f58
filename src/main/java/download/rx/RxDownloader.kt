/*
 * Enqueues downloads with DownloadManager and hands back the download id plus a Flowable. A
 * receiver registered at construction turns each completion broadcast into either the file's local
 * URI or an error on that Flowable. pendingProcessors is the shared state: enqueueRequest adds an
 * entry, and the receiver removes it once the outcome is known. getProgress works on its own by
 * asking the manager for byte counts.
 */
package download.rx

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.util.LongSparseArray
import android.webkit.URLUtil
import app.storage.TokenProvider
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import logging.Logger
import talnetia.viewcallz.App
import kotlin.math.roundToInt

/**
 * Wraps DownloadManager and reports each finished download through a processor keyed by its
 * download id.
 */
class RxDownloader @Inject constructor(private val app: App, private val tokenProvider: TokenProvider) {

    /**
     * An entry lives from enqueue until the receiver emits success or failure for that id.
     */
    private val pendingProcessors = LongSparseArray<PublishProcessor<String>>()

    /**
     * The cast fails with an exception if the system returns no download service.
     */
    private var downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val currentManager: DownloadManager
        get() {
            return downloadManager
        }

    /**
     * Completion broadcasts are routed back to the processor stored for that download id.
     */
    init {
        // Registered once per instance on the application, so one receiver serves every download
        // this instance enqueues.
        app.registerReceiver(
                DownloadCompleteReceiver(),
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    private fun buildRequest(
            url: String,
            filename: String,
            description: String,
            mimeType: String,
            visible: Boolean,
            notifyOnComplete: Boolean
    ): DownloadManager.Request {
        // Every download carries the current token as a Bearer Authorization header.
        val token = tokenProvider.getToken()
        Logger.debug("download with authorization")
        // Files land in the app's external Movies directory under filename, and either Wi-Fi or
        // mobile data may be used.
        val request = DownloadManager.Request(Uri.parse(url))
                .addRequestHeader("Authorization", "Bearer $token")
                .setTitle(description)
                .setMimeType(mimeType)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_MOVIES, filename)

        // When notifyOnComplete is false the notification is hidden even if visible is true.
        when {
            // Case trace: visible=false with notifyOnComplete=true matches neither of the first
            // two branches and ends in VISIBILITY_VISIBLE.
            visible and notifyOnComplete -> request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            !notifyOnComplete -> request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_HIDDEN
            )
            else -> request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE
            )
        }

        return request
    }

    /**
     * The processor is a PublishProcessor, which does not replay, so a subscriber must attach
     * before the completion broadcast arrives.
     */
    fun enqueueRequest(request: DownloadManager.Request): Pair<Long, Flowable<String>> {
        val referenceId = currentManager.enqueue(request)

        val downloadRequestCompleteSubject = PublishProcessor.create<String>()

        pendingProcessors.put(referenceId, downloadRequestCompleteSubject)

        // Use the id with getProgress and the Flowable for the outcome, which is one local URI
        // string followed by completion, or an error.
        return Pair(referenceId, downloadRequestCompleteSubject)
    }

    /**
     * The filename is guessed from the URL, and the title defaults to that filename.
     */
    fun enqueue(
            url: String,
            filename: String = URLUtil.guessFileName(url, null, null),
            description: String = filename,
            mimeType: String = "*/*",
            visible: Boolean = true,
            notifyOnComplete: Boolean = true
    ): Pair<Long, Flowable<String>> {
        return enqueueRequest(buildRequest(url, filename, description, mimeType, visible, notifyOnComplete))
    }

    // returns 0 to 100, or -1 on failure
    fun getProgress(downloadId: Long): Int {
        try {
            val q = DownloadManager.Query().setFilterById(downloadId)
            val c = downloadManager.query(q)
            // use closes the cursor on every path out of this block, including the early returns.
            c.use {
                // No row for the id, including -1L passed for unknown items, falls through to -1.
                if (c.moveToFirst()) {
                    val bytesDownloaded = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    // Rounding trace: 1 of 3 bytes gives 33.3, shown as 33, and 2 of 3 gives 66.7,
                    // shown as 67.
                    val bytesTotal = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // DownloadManager reports the total as -1 until it is known, so this shows 0
                    // instead of dividing by a non-positive value.
                    if (bytesTotal <= 0L) return 0
                    // Example: 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
                    return (100.0 * bytesDownloaded / bytesTotal).roundToInt()
                }
            }
        } catch (e: Exception) {
            // Query or cursor failures are logged and reported as -1, the same as a missing row.
            Logger.error(e)
        }
        return -1
    }


    private inner class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0, and ids this class did not enqueue are ignored.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

            val processor = pendingProcessors[downloadId] ?: return

            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val manager = currentManager
            val cursor = manager.query(query)
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                // On failure the download and its processor are both dropped, so that id gets no
                // further events.
                if (DownloadManager.STATUS_SUCCESSFUL != status) {
                    // Removing the failed download also clears its row and any partial file from
                    // DownloadManager.
                    manager.remove(downloadId)
                    pendingProcessors.remove(downloadId)
                    // The reason must be read before the cursor is closed.
                    val reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                    // onError terminates the Flowable, so subscribers see this exception and
                    // nothing after it.
                    processor.onError(IllegalStateException("Download Failed $reason"))
                    cursor.close()
                    return
                }

                // The local URI is read before close, then emitted once before completing.
                val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                // Closing before emitting keeps the cursor from staying open while subscriber code
                // runs.
                cursor.close()
                // Subscribers get these signals on the thread that runs onReceive unless they
                // observe on another scheduler.
                processor.onNext(uriString)
                processor.onComplete()
                // The entry is removed only after completion, so a repeated broadcast for this id
                // later is ignored.
                pendingProcessors.remove(downloadId)

                return
            } else {
                cursor.close()

                // Without a row there is no status to report, so the download is removed and the
                // subscriber gets an error instead of waiting forever.
                manager.remove(downloadId)
                processor.onError(IllegalStateException("Cursor empty, this shouldn't happened"))
                pendingProcessors.remove(downloadId)
                return
            }
        }
    }
}
