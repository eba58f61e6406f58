/*
 * Declares the video operations the app uses: stream links, downloads, contact numbers attached to
 * a video, local state flags and deletion. VideoRepositoryImpl implements them by delegating to a
 * data source and to use cases, and most of them return RxJava types that run on the io scheduler.
 */
package app.video

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import talnetia.data.models.DownloadModel
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoLink
import talnetia.viewcallz.model.VideoSystemContentModel

public interface VideoRepository {
    fun getVideoStream(id: Int): Single<VideoLink>

    fun deleteServerVideo(uniqueId: Int, path: Uri): Completable

    fun sendCustomVideo(id: Int): Completable

    fun sendVideoView(uniqueId: Int): Completable

    /**
     * Yields only the first event published for the video. A network failure arrives as a value
     * with networkError set, not as an error.
     */
    fun observeDownload(videoId: Int): Single<DownloadModel>

    fun getMyUploadedVideos(): Single<CustomVideosPageResponse>

    fun getCustomVideoContent(id: Int): Single<VideoCustomContentModel>

    fun downloadSystemVideo(videoCard: VideoSystemContentModel): Completable

    fun downloadCustomVideo(videoCard: VideoCustomContentModel): Completable

    fun getContactsForVideo(uniqueId: Int): Single<List<Contact>>

    fun removeNumbersFromVideo(uniqueId: Int, phones: List<String>): Completable

    fun getSystemVideo(id: Int): Single<VideoSystemContentModel>

    fun getUniqueIdByServerId(id: Int): Single<Int>

    fun getServerVideoUri(uniqueId: Int): Single<String>

    fun getLocalVideoUri(uniqueId: Int): Single<String>

    fun getUniqueIdByCustomId(id: Int): Single<Int>

    fun updateName(uniqueId: Int, name: String): Completable

    fun getDownloadedVideos(): Flowable<List<VideoCard>>

    fun updateLocalVideoState(uniqueId: Int, favorite: Boolean): Completable

    fun updateServerVideoState(id: Int, hidden: Boolean): Completable

    /**
     * In VideoRepositoryImpl this keeps emitting while subscribed, with repeated values
     * suppressed.
     */
    fun getLocalVideoId(id: Int): Flowable<Int>

    fun isVideoUri(uri: Uri): Boolean

    fun getCustomVideoStream(id: Int): Single<VideoLink>

    /**
     * The implementation accepts only VideoCustomContentModel cards and fails with an error for
     * any other kind.
     */
    fun deleteVideo(videoCard: VideoCard): Completable

    fun deleteLocalVideo(uniqueId: Int, path: Uri): Completable
}
