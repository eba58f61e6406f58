/*
 * Joins the VideoApi, VideoUploadApi and FileSystem contracts into one type and adds database,
 * sign-in, download and proxy members, so one implementation must cover all of them. The added
 * members either return Single, Flowable or Completable for callers to subscribe to, or return
 * plain values (Long, Boolean, File, String, Int, a nullable account), and those give their answer
 * before returning, on the calling thread.
 */
package app.data

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.network.VideoApi
import app.network.VideoUploadApi
import app.storage.FileSystem
import java.io.File
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.PhoneVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri

/**
 * Data access interface that combines the network, upload and file system sources
 * with the local database, sign-in, downloads and the video proxy.
 */
interface DataManager : VideoApi, VideoUploadApi, FileSystem {
    /**
     * Both batch methods report only success or failure for the whole list through one
     * Completable, with no result per video.
     */
    fun uploadPhoneVideos(videos: List<PhoneVideo>): Completable
    fun syncPhoneVideos(videos: List<PhoneVideo>): Completable
    fun checkPhoneRegistered(contactId: String): Single<Boolean>
    fun getVideoTitles(contactId: Int): Flowable<List<String>>
    fun insertServerVideo(video: VideoEntity): Long
    fun getServerVideos(): Flowable<List<VideoEntity>>

    fun insertLocalVideo(video: LocalVideo): Long
    fun getLocalVideoList(): Flowable<List<LocalVideo>>
    fun getLocalVideoCards(): Flowable<List<LocalVideo>>
    /**
     * Nullable, so callers must handle the case where no account is returned.
     */
    fun getGoogleAccount(): GoogleSignInAccount?
    fun isGoogleSignedIn(): Boolean
    fun getTotalVideoCount(): Single<Int>
    fun getVideoUrl(id: Int): Single<String>
    fun getVideoUri(phone: String): Single<Uri>
    fun insertVideoUri(uri: VideoUri): Long
    fun getVideoFiles(): Single<List<VideoUri>>
    fun getVideoTitle(id: Int): Single<String>
    fun getVideoCount(id: Int): Single<Int>
    fun getVideoProgress(id: Int): Single<Int>
    fun setVideoFavorite(id: Int, favorite: Boolean): Completable
    fun setVideoHidden(id: Int, hidden: Boolean): Completable
    fun deleteVideo(id: Int): Completable
    fun renameVideo(id: Int, newName: String): Completable
    fun getVideoCards(): Flowable<List<VideoEntity>>
    /**
     * Returns a Flowable, so a download may emit several Uri values before it completes.
     */
    fun downloadVideo(id: Int, url: String, pName: String): Flowable<Uri>
    fun getPreviewUri(id: Int): Single<Uri>

    fun isVideoDownloaded(id: Int): Boolean
    fun getCacheFile(id: Int): File
    fun getProxyUrl(id: Int, url: String): String
    fun getDownloadStatus(id: Int): Int
}
