package app.data

import android.net.Uri
import cc.a_2
import cc.g_2
import cc.r_2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.network.VideoApi
import app.network.VideoUploadApi
import app.storage.FileSystem
import java.io.File
import entity.LocalVideo
import entity.PhoneVideo
import entity.VideoEntity
import entity.VideoUri

/**
 * Data access interface that combines the network, upload and file system sources
 * with the local database, sign-in, downloads and the video proxy.
 */
interface DataManager : VideoApi, VideoUploadApi, FileSystem {
    /**
     * Upload and sync take the same list type but act in opposite directions, one saving and one
     * deleting.
     */
    fun uploadPhoneVideos(videos: List<PhoneVideo>): a_2
    fun syncPhoneVideos(videos: List<PhoneVideo>): a_2
    fun checkPhoneRegistered(contactId: String): r_2<Boolean>
    fun getVideoTitles(contactId: Int): g_2<List<String>>
    /**
     * Insert methods return a Long from the database layer.
     */
    fun insertServerVideo(video: VideoEntity): Long
    fun getServerVideos(): g_2<List<VideoEntity>>

    fun insertLocalVideo(video: LocalVideo): Long
    fun getLocalVideoList(): g_2<List<LocalVideo>>
    fun getLocalVideoCards(): g_2<List<LocalVideo>>
    /**
     * Null when no account is signed in.
     */
    fun getGoogleAccount(): GoogleSignInAccount?
    fun isGoogleSignedIn(): Boolean
    fun getTotalVideoCount(): r_2<Int>
    fun getVideoUrl(id: Int): r_2<String>
    fun getVideoUri(phone: String): r_2<Uri>
    fun insertVideoUri(uri: VideoUri): Long
    fun getVideoFiles(): r_2<List<VideoUri>>
    fun getVideoTitle(id: Int): r_2<String>
    fun getVideoCount(id: Int): r_2<Int>
    fun getVideoProgress(id: Int): r_2<Int>
    fun setVideoFavorite(id: Int, favorite: Boolean): a_2
    fun setVideoHidden(id: Int, hidden: Boolean): a_2
    fun deleteVideo(id: Int): a_2
    fun renameVideo(id: Int, newName: String): a_2
    fun getVideoCards(): g_2<List<VideoEntity>>
    /**
     * Emits the local Uri of the finished download.
     */
    fun downloadVideo(id: Int, url: String, pName: String): g_2<Uri>
    fun getPreviewUri(id: Int): r_2<Uri>

    /**
     * These four use the cache proxy and download manager, not the database.
     */
    fun isVideoDownloaded(id: Int): Boolean
    fun getCacheFile(id: Int): File
    fun getProxyUrl(id: Int, url: String): String
    /**
     * The status is an Int whose meaning the download manager defines.
     */
    fun getDownloadStatus(id: Int): Int
}
