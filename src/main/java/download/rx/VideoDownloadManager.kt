/*
 * Remembers which download belongs to which item, so that progress can be asked for by item id.
 */
package download.rx

import io.reactivex.Flowable
import javax.inject.Inject
class VideoDownloadManager @Inject constructor(private val rxDownloader: RxDownloader) {

    // Download ids by item id, used to look up progress
    private val downloadIds = mutableMapOf<Int, Long>()

    fun downloadLink(id: Int, link: String, description: String): Flowable<String> {
        // The title is set from description, and the filename is still guessed from the link.
        val (downloadId, completionObservable) = this.rxDownloader.enqueue(link, description = description)
        // Reusing an item id replaces its earlier download id, so progress follows the newest
        // download.
        downloadIds[id] = downloadId

        return completionObservable
    }

    /**
     * An item that was never downloaded maps to -1L. Entries are never removed here, so a finished
     * item keeps reporting its last download.
     */
    fun getProgress(id: Int): Int = rxDownloader.getProgress(downloadIds[id] ?: -1L)
}
