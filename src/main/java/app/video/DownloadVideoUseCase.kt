/*
 * Runs video downloads and reports each one's outcome through a PublishProcessor per video id,
 * kept in a concurrent map. A public download call first saves the video card. If a cached file
 * exists, it is copied into storage and the download finishes at once; otherwise, with a network
 * connection, a link is fetched and the file is downloaded on the io scheduler; without one, a
 * network error is reported. Every path ends in one terminal method that publishes the outcome,
 * ends the processor and removes it from the map, so the next download of that id gets a fresh
 * processor. PublishProcessor does not replay, so a caller must subscribe through
 * subscribeToDownload before the download starts to see its result.
 */
package app.video

import android.net.Uri
import app.calls.NetworkChecker
import app.data.RemoteDataSource
import talnetia.data.db.entity.VideoUri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import talnetia.data.models.DownloadModel
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel
import app.rx.RxSchedulers
import fileio.FileUtils
import java.util.concurrent.ConcurrentHashMap

class DownloadVideoUseCase constructor(
    private val repository: RemoteDataSource,
    private val networkManager: NetworkChecker,
    private val rxSchedulers: RxSchedulers
) {

    /**
     * Keyed by video id. An entry lives from the start of a download, or from the first
     * subscription, until its terminal event.
     */
    private val downloadProcessors = ConcurrentHashMap<Int, PublishProcessor<DownloadModel>>()

    private fun downloadServerVideo(videoId: Int, description: String) {
        // Makes sure a processor exists before any outcome is published. The returned Flowable is
        // not used here.
        subscribeToDownload(videoId)

        if (repository.isVideoDownloaded(videoId)) {
            completeDownload(
                videoId,
                repository.copyFileToStorage(Uri.fromFile(FileUtils.toFile(repository.getCacheFilePath(videoId))), true)
            )
        } else if (networkManager.hasNetworkConnection()) {
            // A null link makes the flatMap mapper return null, which RxJava reports as an error,
            // so that case reaches onServerDownloadError.
            repository.getVideoLink(videoId).toFlowable()
                .flatMap { response ->
                    response.link?.let { repository.downloadVideo(videoId, it, description) }
                }.subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.io())
                .subscribe({ onServerVideoDownloaded(videoId, it) }, { onServerDownloadError(videoId, it) })
        } else {
            notifyNetworkError(videoId)
        }
    }

    private fun startSystemVideoDownload(videoCard: VideoSystemContentModel) {
        downloadServerVideo(videoCard.id, videoCard.name ?: "")
    }

    private fun onServerVideoDownloaded(videoId: Int, uri: Uri) {
        val path = uri.path
        // A Uri whose path is null or empty counts as a failed download, not a finished one.
        if (path?.isNotEmpty() == true) {
            completeDownload(videoId, uri)
        } else onServerDownloadError(videoId, Exception("Downloaded but returned empty path"))
    }

    private fun onServerDownloadError(videoId: Int, throwable: Throwable) {
        failDownload(videoId, throwable)
    }

    private fun loadCustomVideo(videoId: Int, description: String) {

        // if from Server - download, if local file - copy to internal storage

        subscribeToDownload(videoId)

        if (repository.isVideoDownloaded(videoId)) {
            completeDownload(
                videoId,
                repository.copyFileToStorage(Uri.fromFile(FileUtils.toFile(repository.getCacheFilePath(videoId))), true)
            )
        } else if (networkManager.hasNetworkConnection()) {
            repository.getCustomVideoLink(videoId).toFlowable()
                .flatMap { response ->
                    response.link?.let { repository.downloadVideo(videoId, it, description) }
                }.subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.io())
                .subscribe({ onCustomVideoDownloaded(videoId, it) }, {
                    onCustomDownloadError(
                        videoId,
                        it
                    )
                })
        } else {
            notifyNetworkError(videoId)
        }
    }

    private fun startCustomVideoDownload(videoCard: VideoCustomContentModel) {
        loadCustomVideo(videoCard.id, videoCard.name)
    }

    private fun onCustomVideoDownloaded(videoId: Int, uri: Uri) {
        val path = uri.path
        if (path?.isNotEmpty() == true) {
            completeDownload(videoId, uri)
        } else onCustomDownloadError(videoId, Exception("Downloaded but returned empty path"))
    }

    private fun onCustomDownloadError(videoId: Int, throwable: Throwable) {
        failDownload(videoId, throwable)
    }

    private fun getOrCreateProcessor(videoId: Int): PublishProcessor<DownloadModel> {
        return downloadProcessors.getOrPut(videoId) { PublishProcessor.create<DownloadModel>() }
    }

    private fun failDownload(videoId: Int, throwable: Throwable) {
        // Subscribers receive the throwable through onError, and then the entry is dropped from
        // the map.
        val studPubProc = getOrCreateProcessor(videoId)
        studPubProc.onError(throwable)
        studPubProc.onComplete()
        downloadProcessors.remove(videoId)
    }

    private fun notifyNetworkError(videoId: Int) {
        val studPubProc = getOrCreateProcessor(videoId)
        // A network failure is sent as an ordinary value with an empty uri and networkError set,
        // not as an error, so subscribers must check that flag.
        studPubProc.onNext(DownloadModel("").apply { networkError = true })
        studPubProc.onComplete()
        downloadProcessors.remove(videoId)
    }

    private fun completeDownload(videoId: Int, uri: Uri) {
        // The path is stored through updateVideoPath before any subscriber is told of it.
        updateVideoPath(videoId, uri.toString())

        val studPubProc = getOrCreateProcessor(videoId)

        studPubProc.onNext(
            DownloadModel(uri.toString())
        )
        studPubProc.onComplete()
        downloadProcessors.remove(videoId)
    }

    private fun updateVideoPath(videoId: Int, path: String) {
        repository.insertVideoUri(
            VideoUri(0, videoId, null, path)
        )
    }

    fun downloadSystemVideo(videoCard: VideoSystemContentModel): Completable {
        // firstOrError takes only the first save result and fails if the save emits nothing; in
        // that case the download never starts. The Completable completes once the download has
        // been started, not when the file is ready.
        return repository.saveSystemVideo(videoCard)
            .firstOrError().ignoreElement().doOnComplete {
                startSystemVideoDownload(videoCard)
            }
    }

    fun downloadCustomVideo(videoCard: VideoCustomContentModel): Completable =
        repository.saveCustomVideo(videoCard)
            .firstOrError().ignoreElement().doOnComplete {
                startCustomVideoDownload(videoCard)
            }

    /**
     * Returns the current processor for videoId, creating one if none exists. After a terminal
     * event, the id maps to a new processor that waits for the next download.
     */
    fun subscribeToDownload(videoId: Int): Flowable<DownloadModel> =
        getOrCreateProcessor(videoId)
}
