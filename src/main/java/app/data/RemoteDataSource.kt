package app.data

import android.graphics.Bitmap
import android.net.Uri
import cc.a_2
import cc.g_2
import cc.k_2
import cc.r_2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.IOException
import entity.VideoEntity
import entity.VideoUri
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

    /**
     * Unlike DataManager, these return unwrapped response bodies rather than retrofit Responses.
     */
    fun fetchVideos(): r_2<VideosResponse>

    /**
     * Overloaded with the single page version below; both return a custom video page.
     */
    fun fetchCustomVideosPageForUser(page: Int, perPage: Int): r_2<CustomVideosPageResponse>

    fun fetchVideoListSorted(page: Int, perPage: Int, sortBy: Int, sortOrder: SortType): r_2<VideoListResponse>

    fun fetchVideoLink(videoId: Int): r_2<VideoLinkResponse>

    /**
     * Despite its name, this returns a VideoLinkResponse for queryId.
     */
    fun getVideoTitles(queryId: Int): r_2<VideoLinkResponse>

    fun getCustomVideoLink(customVideoId: Int): r_2<VideoLinkResponse>

    fun markVideoWatched(videoId: Int): a_2

    fun markCustomVideoWatched(customVideoId: Int): a_2

    /** Downloads a file from a video URL and emits the local [Uri]. */
    fun downloadVideo(id: Int, videoUrl: String, fileName : String): g_2<Uri>

    /**
     * Throws IOException when copying fails; withNewName controls whether the copy is renamed.
     */
    @Throws(IOException::class)
    fun copyFileToStorage(sourceUri: Uri, withNewName: Boolean): Uri
    fun saveBitmap(bitmap: Bitmap): r_2<Uri>
    /**
     * This returns a non-null Uri, whereas the file system can return null.
     */
    fun getStorageUri(): Uri
    fun getStoragePath(): String
    fun getUserEmail(): String?
    fun setVideoThumbnail(videoId: Int, thumbUri: Uri): a_2
    fun getVideoTitle(videoId: Int): r_2<String>
    fun setVideoUri(videoId: Int, uri: Uri): a_2

    fun getVideoUrl(videoId: Int): r_2<String>
    fun setVideoHidden(id: Int, hidden: Boolean): a_2
    fun setVideoFavorite(id: Int,  isLiked: Boolean): a_2
    fun renameVideo(id: Int, name: String): a_2
    fun deleteVideo(videoId: Int): a_2
    /**
     * The parameter is named number but is the id used to look up the count.
     */
    fun getVideoCount(number: Int): r_2<Int>
    fun getVideoProgress(id: Int): r_2<Int>
    fun getLocalVideoList(): g_2<List<LocalVideoCard>>
    fun getLocalVideoCards(): g_2<List<VideoCard>>
    fun getVideoUri(phone: String): r_2<Uri>
    fun getTotalVideoCount(): r_2<Int>
    fun getVideoCards(): g_2<List<VideoCard>>
    fun insertVideoUri(item: VideoUri): Long
    /**
     * The server and file lists are mutable, unlike the list types in DataManager.
     */
    fun getServerVideos(): g_2<MutableList<VideoEntity>>
    fun getAuthToken(): String?
    fun isGoogleSignedIn(): Boolean
    /**
     * Saves the form values and emits a Long id from the database.
     */
    fun saveCustomVideo(formValues: VideoCustomContentModel): g_2<Long>
    fun saveSystemVideo(formValues: VideoSystemContentModel): g_2<Long>
    fun getVideoFiles(): r_2<MutableList<VideoUri>>
    fun getGoogleAccount(): GoogleSignInAccount?
    fun isPhoneRegistered(phone: String): r_2<Boolean>
    fun setSortType(sort: SortType)
    fun getDownloadStatus(id: Int): Int
    fun getSortType(): SortType

    fun clearCache()
    fun getCacheFilePath(id: Int): String
    fun isVideoFileValid(uri: Uri): Boolean
    fun isFirstRun(): Boolean
    /**
     * progressCallback receives a Double while the file uploads.
     */
    fun updateUserProfile(
        profile: UserProfile,
        file: Uri,
        progressCallback: (Double) -> Unit
    ): r_2<UserProfileResponse>

    fun getMyAuthorProfile(): r_2<UserProfileResponse>

    /**
     * Emits Booleans through k_2; append is passed on to the upload.
     */
    fun uploadVideoInBackground(
        imageFileUri: String,
        originalVideoUri: Uri,
        watermarkVideoUri: Uri,
        append: Boolean
    ): k_2<Boolean>

    /**
     * startIndex is a Uri, not an index; progressCallback reports upload progress.
     */
    fun uploadVideo(
        title: String,
        videoUri: Uri,
        startIndex: Uri,
        progressCallback: (Double) -> Unit
    ): r_2<CustomVideoResponse>

    fun fetchCustomVideosPageForUser(pageNumber: Int): r_2<CustomVideosPageResponse>

    fun getCustomVideo(customVideoId: Int): r_2<CustomVideoResponse>
    fun getAuthorVideos(authorId: Int): r_2<VideoListResponse>
    /**
     * Returns a Boolean directly instead of an a_2, so the call blocks.
     */
    fun deleteCustomVideo(customVideoId: Int): Boolean

    fun getPurchasedVideos(page: Int, perPage: Int): r_2<VideoListResponse>
    fun getSystemVideo(id: Int): r_2<SystemVideoResponse>
    /**
     * Takes an authorId as well as a page, unlike the DataManager version, which takes only a
     * page.
     */
    fun getAuthorCustomVideos(authorId: Int, page: Int): r_2<CustomVideosPageResponse>
    fun getMyCustomVideos(page: Int, perPage: Int): r_2<CustomVideosPageResponse>
    fun getVideoLink(videoId: Int): r_2<VideoLinkResponse>
}
