/*
 * Implements VideoRepository by handing each call to RemoteDataSource, to a mapper or to one of
 * three video use cases. Most methods subscribe on the io scheduler and deliver on the main
 * thread, so callbacks run on the main thread. updateName, updateLocalVideoState and
 * updateServerVideoState set only the io scheduler, and isVideoUri runs on the calling thread.
 * Server responses for streams and content are turned into app models by VideoLinkMapper and
 * VideoContentMapper inside map, which sits before observeOn, so mapping happens before results
 * move to the main thread.
 */
package app.video

import android.net.Uri
import app.contacts.RemoveNumbersFromVideoUseCase
import app.data.RemoteDataSource
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.mapper.VideoContentMapper
import app.mapper.VideoLinkMapper
import talnetia.data.models.DownloadModel
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.data.network.models.response.VideoLinkResponse
import talnetia.data.network.models.search.SystemVideoResponse
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoLink
import talnetia.viewcallz.model.VideoSystemContentModel
import app.rx.RxSchedulers

class VideoRepositoryImpl constructor(
    private val removeNumbersFromVideoUseCase: RemoveNumbersFromVideoUseCase,
    private val contactsForVideoUseCase: ContactsForVideoUseCase,
    private val downloadVideoUseCase: DownloadVideoUseCase,
    private val videoLinkMapper: VideoLinkMapper,
    private val serverVideoMapper: VideoContentMapper,
    private val repository: RemoteDataSource,
    private val rxSchedulers: RxSchedulers
) : VideoRepository {

    private fun mapCustomLink(response: VideoLinkResponse): VideoLink =
        videoLinkMapper.map(response)

    private fun fetchUniqueId(id: Int): Int {
        return repository.getDownloadStatus(id)
    }

    /**
     * Delays each completion signal by 10 ms, which sets the gap between polls in getLocalVideoId.
     */
    private fun delayObservable(objectObservable: Flowable<*>) = objectObservable.delay(10L, TimeUnit.MILLISECONDS)

    private fun mapLinkResponse(response: VideoLinkResponse) = videoLinkMapper.map(response)

    private fun mapCustomVideo(response: CustomVideoResponse): VideoCustomContentModel = serverVideoMapper.mapCustomVideo(response)

    private fun mapSystemVideo(response: SystemVideoResponse): VideoSystemContentModel = serverVideoMapper.mapSystemVideo(response)

    override fun getVideoStream(id: Int): Single<VideoLink> {
        return repository.fetchVideoLink(id)
            .map { response -> mapLinkResponse(response) }
            .subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun deleteServerVideo(uniqueId: Int, path: Uri): Completable {
        return repository.setVideoUri(uniqueId, path)
            .subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun sendCustomVideo(id: Int): Completable {
        return repository.markCustomVideoWatched(id).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun sendVideoView(uniqueId: Int): Completable {
        return repository.markVideoViewed(uniqueId).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    /**
     * Takes only the first event from the download processor. A finished path or a network-error
     * value succeeds, and a failed download ends in an error.
     */
    override fun observeDownload(videoId: Int): Single<DownloadModel> {
        return downloadVideoUseCase.subscribeToDownload(videoId)
            .firstOrError().subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun getMyUploadedVideos(): Single<CustomVideosPageResponse> {
        return repository.getMyCustomVideos(1, 0).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun getCustomVideoContent(id: Int): Single<VideoCustomContentModel> {
        return repository.getCustomVideo(id)
            .map { response -> mapCustomVideo(response) }
            .subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    /**
     * Completes once the card is saved and the download has started. The outcome comes through
     * observeDownload, which should be subscribed before this call because events are not
     * replayed.
     */
    override fun downloadSystemVideo(videoCard: VideoSystemContentModel): Completable {
        return downloadVideoUseCase.downloadSystemVideo(videoCard).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun downloadCustomVideo(videoCard: VideoCustomContentModel): Completable {
        return downloadVideoUseCase.downloadCustomVideo(videoCard).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    /**
     * Contact filtering and phone formatting run on the io scheduler, and the list is delivered on
     * the main thread.
     */
    override fun getContactsForVideo(uniqueId: Int): Single<List<Contact>> {
        return contactsForVideoUseCase.getContactsForVideo(uniqueId).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun removeNumbersFromVideo(uniqueId: Int, phones: List<String>): Completable {
        return removeNumbersFromVideoUseCase.removeNumbers(uniqueId, phones).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun getSystemVideo(id: Int): Single<VideoSystemContentModel> {
        return repository.getSystemVideo(id).map { response -> mapSystemVideo(response) }
            .subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun getUniqueIdByServerId(id: Int): Single<Int> {
        return repository.getVideoCount(id).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun getServerVideoUri(uniqueId: Int): Single<String> {
        return repository.getVideoUrl(uniqueId).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun getLocalVideoUri(uniqueId: Int): Single<String> {
        return repository.getVideoTitle(uniqueId).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun getUniqueIdByCustomId(id: Int): Single<Int> {
        return repository.getVideoProgress(id).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    /**
     * There is no observeOn here, so completion arrives on whatever thread the repository
     * completes on, not on the main thread.
     */
    override fun updateName(uniqueId: Int, name: String): Completable {
        return repository.renameVideo(uniqueId, name).subscribeOn(rxSchedulers.io())
    }

    override fun getDownloadedVideos(): Flowable<List<VideoCard>> {
        return repository.getVideoCards().subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    /**
     * Same threading as updateName: subscribed on io, with no switch back to the main thread.
     */
    override fun updateLocalVideoState(uniqueId: Int, favorite: Boolean): Completable {
        return repository.setVideoFavorite(uniqueId, favorite).subscribeOn(rxSchedulers.io())
    }

    override fun updateServerVideoState(id: Int, hidden: Boolean): Completable {
        return repository.setVideoHidden(id, hidden).subscribeOn(rxSchedulers.io())
    }

    /**
     * Polls repository.getDownloadStatus. fromCallable reads the value once and completes,
     * repeatWhen resubscribes 10 ms after each completion, and distinctUntilChanged forwards only
     * changes. Example: reads of 0, 0, 0, 7, 7 emit 0 and then 7. The stream never completes on
     * its own, so the caller must dispose it to stop polling. An exception from the read ends the
     * stream with onError.
     */
    override fun getLocalVideoId(id: Int): Flowable<Int> {
        return Flowable.fromCallable { fetchUniqueId(id) }
            .repeatWhen { objectObservable -> delayObservable(objectObservable) }
            .distinctUntilChanged()
            .subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    /**
     * Synchronous and unscheduled, so the check runs on the caller's thread.
     */
    override fun isVideoUri(uri: Uri): Boolean {
        return repository.isVideoFileValid(uri)
    }

    /**
     * mapCustomLink and mapLinkResponse both call videoLinkMapper.map, so custom and ordinary
     * stream links are mapped the same way.
     */
    override fun getCustomVideoStream(id: Int): Single<VideoLink> {
        return repository.getCustomVideoLink(id)
            .map { response -> mapCustomLink(response) }
            .subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    /**
     * Any other VideoCard subtype yields a RuntimeException through onError, delivered on the main
     * thread like a success.
     */
    override fun deleteVideo(videoCard: VideoCard): Completable {
        // Deleting a custom video removes it on the server; it does not remove a local
        // file.
        return (if (videoCard is VideoCustomContentModel) repository.deleteCustomVideo(videoCard.id)
        else Completable.error(RuntimeException("Wrong VideoCard child")))
            .subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }

    override fun deleteLocalVideo(uniqueId: Int, path: Uri): Completable {
        return repository.setVideoThumbnail(uniqueId, path).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }
}
