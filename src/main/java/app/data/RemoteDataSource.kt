/*
 * Declares a wider data contract whose network methods return unwrapped response bodies, such as
 * Single<VideosResponse>, rather than the Retrofit Response wrappers that DataManager exposes. It
 * also covers database, storage, preference, download and sign-in members. Single carries one
 * result, Completable only done or failed, Flowable a stream, and Maybe an optional result;
 * members returning plain values answer on the caller's thread. An implementation must supply
 * every member, including pairs with identical signatures such as getCustomVideoLink and
 * fetchCustomVideoLink.
 */
package app.data

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.IOException
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.data.network.models.response.UserProfileResponse
import talnetia.data.network.models.response.VideoLinkResponse
import talnetia.data.network.models.response.VideoListResponse
import talnetia.data.network.models.response.VideosResponse
import talnetia.data.network.models.search.SystemVideoResponse
import talnetia.utils.SortType
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.UserProfile
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel

/**
 * Data source for network, database, file system, download and sign-in operations.
 */
interface RemoteDataSource {

    fun fetchVideos(): Single<VideosResponse>

    fun fetchNewestVideosPage(page: Int, perPage: Int): Single<CustomVideosPageResponse>

    /**
     * Paging and sorting are separate: sortBy is an Int, while the direction comes from SortType.
     */
    fun fetchVideoListSorted(page: Int, perPage: Int, sortBy: Int, sortOrder: SortType): Single<VideoListResponse>

    fun fetchVideoLink(videoId: Int): Single<VideoLinkResponse>

    fun getCustomVideoLink(customVideoId: Int): Single<VideoLinkResponse>

    fun fetchCustomVideoLink(customVideoId: Int): Single<VideoLinkResponse>

    fun deleteCustomVideo(videoId: Int): Completable

    fun markVideoViewed(videoId: Int): Completable

    fun markCustomVideoWatched(customVideoId: Int): Completable

    /** Downloads a file from a video URL and emits the local [Uri]. */
    fun downloadVideo(id: Int, videoUrl: String, fileName : String): Flowable<Uri>

    /**
     * For Java callers the annotation makes IOException a checked exception; the call returns
     * synchronously with the new Uri.
     */
    @Throws(IOException::class)
    fun copyFileToStorage(sourceUri: Uri, withNewName: Boolean): Uri
    fun saveBitmap(bitmap: Bitmap): Single<Uri>
    fun getStorageUri(): Uri
    fun getStoragePath(): String
    fun getUserEmail(): String
    fun setVideoThumbnail(videoId: Int, thumbUri: Uri): Completable
    fun getVideoTitle(videoId: Int): Single<String>
    fun setVideoUri(videoId: Int, uri: Uri): Completable

    fun getVideoUrl(videoId: Int): Single<String>
    fun setVideoHidden(id: Int, hidden: Boolean): Completable
    fun setVideoFavorite(id: Int,  isLiked: Boolean): Completable
    fun renameVideo(id: Int, name: String): Completable
    fun deleteVideo(videoId: Int): Completable
    fun getVideoCount(number: Int): Single<Int>
    fun getVideoProgress(id: Int): Single<Int>
    /**
     * Local cards come in two shapes: this method emits LocalVideoCard, while getLocalVideoCards
     * emits VideoCard.
     */
    fun getLocalVideoList(): Flowable<List<LocalVideoCard>>
    fun getLocalVideoCards(): Flowable<List<VideoCard>>
    fun getVideoUri(phone: String): Single<Uri>
    fun getTotalVideoCount(): Single<Int>
    fun getVideoCards(): Flowable<List<VideoCard>>
    /**
     * Synchronous insert that returns the store's Long result.
     */
    fun insertVideoUri(item: VideoUri): Long
    fun getServerVideos(): Flowable<List<VideoEntity>>
    fun getAuthToken(): String?
    fun isGoogleSignedIn(): Boolean
    /**
     * Both save methods return Flowable<Long> rather than Single, so a caller may get more than
     * one Long before completion.
     */
    fun saveCustomVideo(formValues: VideoCustomContentModel): Flowable<Long>
    fun saveSystemVideo(formValues: VideoSystemContentModel): Flowable<Long>
    fun getVideoFiles(): Single<List<VideoUri>>
    fun getGoogleAccount(): GoogleSignInAccount?
    fun isPhoneRegistered(phone: String): Single<Boolean>
    fun setSortType(sort: SortType)
    fun getDownloadStatus(id: Int): Int
    fun getSortType(): SortType

    fun clearCache()
    fun getCacheFilePath(id: Int): String
    fun isVideoFileValid(uri: Uri): Boolean
    fun isFirstRun(): Boolean
    /**
     * Both file and progressCallback are nullable, so implementations must accept a profile update
     * with neither a file nor progress reporting.
     */
    fun updateUserProfile(
        profile: UserProfile,
        file: Uri?,
        progressCallback: ((Double) -> Unit)?
    ): Single<UserProfileResponse>

    fun getMyAuthorProfile(): Single<UserProfileResponse>

    /**
     * Emits Booleans through Maybe; append is passed on to the upload.
     */
    fun uploadVideoInBackground(
        imageFileUri: String,
        originalVideoUri: Uri,
        watermarkVideoUri: Uri?,
        append: Boolean
    ): Maybe<Boolean>

    /**
     * startIndex is typed Uri, like videoUri, so swapping the two arguments still compiles;
     * progressCallback may be null.
     */
    fun uploadVideo(
        title: String,
        videoUri: Uri,
        startIndex: Uri,
        progressCallback: ((Double) -> Unit)?
    ): Single<CustomVideoResponse>

    fun fetchVideosPage(page: Int, perPage: Int): Single<CustomVideosPageResponse>

    fun getCustomVideo(customVideoId: Int): Single<CustomVideoResponse>
    fun getAuthorVideos(authorId: Int): Single<VideoListResponse>
    /**
     * Plain Boolean, so the check runs on the calling thread.
     */
    fun isVideoDownloaded(customVideoId: Int): Boolean

    fun getPurchasedVideos(page: Int, perPage: Int): Single<VideoListResponse>
    fun getSystemVideo(id: Int): Single<SystemVideoResponse>
    /**
     * Takes an authorId and returns the same page type as getMyCustomVideos, but with no page or
     * perPage.
     */
    fun getAuthorCustomVideos(authorId: Int): Single<CustomVideosPageResponse>
    fun getMyCustomVideos(page: Int, perPage: Int): Single<CustomVideosPageResponse>
    fun getVideoLink(videoId: Int): Single<VideoLinkResponse>
}
