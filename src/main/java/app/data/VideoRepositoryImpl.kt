/*
 * Implements RemoteDataSource as a thin layer over DataManager that turns raw Retrofit responses
 * into typed response objects and maps database rows into UI card models. Each network read maps
 * the Response through ApiErrorMapper.resolveResponse, retries failures on a fixed delay, and, for
 * most endpoints, replaces the final failure with an error-shaped response object built by
 * createErrorFromThrowable. Link lookups prefer a downloaded cache file and otherwise rewrite the
 * server link through a proxy URL. Uploads build multipart bodies with FormDataConverter, and the
 * save methods defer their database inserts until subscription. The class keeps no mutable state
 * of its own; everything it reads or writes lives behind dataManager.
 */
package app.data

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.reactivestreams.Publisher
import java.io.IOException
import java.util.concurrent.TimeUnit
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri
import app.mapper.FileUrlMapper
import app.mapper.LocalVideoCardMapper
import app.mapper.SaveVideoRequestMapper
import app.mapper.UserProfileMapper
import app.mapper.VideoContentMapper
import app.network.ApiErrorMapper
import timber.log.Timber
import talnetia.data.network.models.TokenDataModel
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.data.network.models.response.UserIdTokenResponse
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
import talnetia.viewcallz.ui.fragments.search.SearchResultType
import retrofit2.Response
import app.data.form.FormDataConverter

/**
 * Every constructor parameter is a read-only collaborator, so one instance can serve concurrent
 * calls as far as its own fields are concerned.
 */
class VideoRepositoryImpl(
    private val dataManager: DataManager,
    private val mapper: LocalVideoCardMapper,
    private val serverVideoMapper: VideoContentMapper,
    private val saveProfileMapper: UserProfileMapper,
    private val saveVideoMapper: SaveVideoRequestMapper,
    private val formDataConverter: FormDataConverter,
    private val responseManager: ApiErrorMapper,
    private val linkMapper: FileUrlMapper,
) : RemoteDataSource {

    /**
     * The downloaded check runs when this method is called, not when the returned Single is
     * subscribed, so a Single held and subscribed later reflects the cache state at call time.
     */
    override fun fetchVideoLink(videoId: Int): Single<VideoLinkResponse> =
        if (dataManager.isVideoDownloaded(videoId)) {
            // A downloaded video is served from its local cache file's absolute path with no
            // network call and no proxy rewrite.
            Single.just(
                VideoLinkResponse(
                    dataManager.getCacheFile(videoId).absolutePath
                )
            )
        } else {
            // On a network fetch, a successful link is swapped for a proxy URL; error-shaped
            // fallback responses pass through resolveVideoLink unchanged.
            getVideoLink(videoId)
                .map { resolveVideoLink(videoId, it) }
        }

    private fun resolveVideoLink(
        videoId: Int,
        response: VideoLinkResponse
    ): VideoLinkResponse =
        if (!response.isAnyError() && response.link != null) {
            dataManager.getProxyUrl(videoId, response.link)
                .let { VideoLinkResponse(it) }
        } else {
            response
        }

    override fun isGoogleSignedIn(): Boolean =
        dataManager.isGoogleSignedIn()

    override fun getVideoTitle(videoId: Int): Single<String> =
        dataManager.getVideoTitle(videoId)

    /**
     * Because parsing sits above retryWhen, an exception thrown by resolveResponse is retried like
     * a network error. Worst case: four attempts with three-second gaps, about nine seconds,
     * before onErrorReturn turns the last throwable into an error-shaped response, so the Single
     * itself does not fail on a request error.
     */
    override fun getSystemVideo(videoId: Int): Single<SystemVideoResponse> =
        dataManager.getSystemVideo(videoId)
            .map { parseSystemVideo(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackSystemVideo(it) }
            .map { identitySystemVideo(it) }

    /**
     * Delegates status and body handling to ApiErrorMapper, passing the target class so it can
     * build the typed result.
     */
    private fun parseSystemVideo(
        response: Response<SystemVideoResponse>
    ): SystemVideoResponse =
        responseManager.resolveResponse(response, SystemVideoResponse::class.java)

    // Retries up to three times, each attempt delayed by three seconds.
    private fun retryPolicy(
        throwable: Flowable<Throwable>
    ): Publisher<*> =
        throwable.zipWith(Flowable.range(1, 4)) { error, attempt -> if (attempt > 3) throw error else attempt }
            .delay(3L, TimeUnit.SECONDS)

    /**
     * Converts the throwable that exhausted the retries into a response object of the same type,
     * letting subscribers handle errors as values.
     */
    private fun fallbackSystemVideo(
        throwable: Throwable
    ): SystemVideoResponse =
        responseManager.createErrorFromThrowable(throwable, SystemVideoResponse::class.java)

    /**
     * Returns its argument unchanged; the trailing map in getSystemVideo therefore adds no
     * transformation.
     */
    private fun identitySystemVideo(
        response: SystemVideoResponse
    ): SystemVideoResponse =
        response

    /**
     * Shares the parse, retry and fallback steps with fetchVideoListSorted and getAuthorVideos
     * through parseVideoList and fallbackVideoList.
     */
    override fun getPurchasedVideos(page: Int, limit: Int): Single<VideoListResponse> =
        dataManager.getPurchasedVideos(page, limit)
            .map { parseVideoList(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackVideoList(it) }

    private fun parseVideoList(
        response: Response<VideoListResponse>
    ): VideoListResponse =
        responseManager.resolveResponse(response, VideoListResponse::class.java)

    private fun fallbackVideoList(
        throwable: Throwable
    ): VideoListResponse =
        responseManager.createErrorFromThrowable(throwable, VideoListResponse::class.java)

    /**
     * Same shape as getSystemVideo; parseCustomVideo is also reused by uploadVideo.
     */
    override fun getCustomVideo(videoId: Int): Single<CustomVideoResponse> =
        dataManager.getCustomVideo(videoId)
            .map { parseCustomVideo(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackCustomVideo(it) }
            .map { identityCustomVideo(it) }

    private fun parseCustomVideo(
        response: Response<CustomVideoResponse>
    ): CustomVideoResponse =
        responseManager.resolveResponse(response, CustomVideoResponse::class.java)

    private fun fallbackCustomVideo(
        throwable: Throwable
    ): CustomVideoResponse =
        responseManager.createErrorFromThrowable(throwable, CustomVideoResponse::class.java)

    private fun identityCustomVideo(
        response: CustomVideoResponse
    ): CustomVideoResponse =
        response

    override fun getStorageUri(): Uri =
        dataManager.getStorageUri()

    /**
     * fromCallable runs the mapping once for each list the database Flowable emits; an exception
     * from the mapper ends the stream with an error.
     */
    override fun getLocalVideoList(): Flowable<List<LocalVideoCard>> =
        dataManager.getLocalVideoList()
            .flatMap { items -> Flowable.fromCallable { transformItems(items) } }

    private fun transformItems(
        items: List<LocalVideo>
    ): List<LocalVideoCard> =
        mapper.mapList(items)

    /**
     * Shares parseCustomVideosPage and fallbackCustomVideosPage with fetchVideosPage and
     * fetchNewestVideosPage.
     */
    override fun getAuthorCustomVideos(userId: Int): Single<CustomVideosPageResponse> =
        dataManager.getAuthorCustomVideos(userId)
            .map { parseCustomVideosPage(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackCustomVideosPage(it) }

    private fun parseCustomVideosPage(
        response: Response<CustomVideosPageResponse>
    ): CustomVideosPageResponse =
        responseManager.resolveResponse(response, CustomVideosPageResponse::class.java)

    private fun fallbackCustomVideosPage(
        throwable: Throwable
    ): CustomVideosPageResponse =
        responseManager.createErrorFromThrowable(throwable, CustomVideosPageResponse::class.java)

    /**
     * Deletes the stored video record first, and only after that completes deletes the file at
     * path; if the first deletion fails, the file is left in place.
     */
    override fun setVideoUri(videoId: Int, path: Uri): Completable =
        dataManager.deleteVideo(videoId)
            .andThen(dataManager.deleteFile(path))

    override fun getVideoUrl(videoId: Int): Single<String> =
        dataManager.getVideoUrl(videoId)

    /**
     * Public helper also used by the upload paths below; the second argument is the fallback type
     * handed to dataManager.
     */
    fun resolveMimeType(path: Uri, default: String): String =
        dataManager.resolveMimeType(path, default)

    /**
     * Network profile read with the same retry and error-object fallback as the other fetches; the
     * last map is a pass-through.
     */
    override fun getMyAuthorProfile(): Single<UserProfileResponse> =
        dataManager.getMyAuthorProfile()
            .map { parseUserProfile(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackUserProfile(it) }
            .map { identityUserProfile(it) }

    private fun parseUserProfile(
        response: Response<UserProfileResponse>
    ): UserProfileResponse =
        responseManager.resolveResponse(response, UserProfileResponse::class.java)

    private fun fallbackUserProfile(
        throwable: Throwable
    ): UserProfileResponse =
        responseManager.createErrorFromThrowable(throwable, UserProfileResponse::class.java)

    private fun identityUserProfile(
        response: UserProfileResponse
    ): UserProfileResponse =
        response

    override fun saveBitmap(bmp: Bitmap): Single<Uri> =
        dataManager.saveBitmap(bmp)

    override fun insertVideoUri(videoUri: VideoUri): Long =
        dataManager.insertVideoUri(videoUri)

    /**
     * Same handling as getAuthorCustomVideos, but it goes through its own parseMyUploads and
     * fallbackMyUploads pair, which target the same response class.
     */
    override fun getMyCustomVideos(page: Int, limit: Int): Single<CustomVideosPageResponse> =
        dataManager.getMyCustomVideos(page, limit)
            .map { parseMyUploads(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackMyUploads(it) }

    private fun parseMyUploads(
        response: Response<CustomVideosPageResponse>
    ): CustomVideosPageResponse =
        responseManager.resolveResponse(response, CustomVideosPageResponse::class.java)

    private fun fallbackMyUploads(
        throwable: Throwable
    ): CustomVideosPageResponse =
        responseManager.createErrorFromThrowable(throwable, CustomVideosPageResponse::class.java)

    override fun downloadVideo(videoId: Int, link: String, description: String): Flowable<Uri> =
        dataManager.downloadVideo(videoId, link, description)

    override fun deleteVideo(videoId: Int): Completable =
        dataManager.deleteVideo(videoId)

    override fun markVideoViewed(videoId: Int): Completable =
        dataManager.markSystemVideoViewed(videoId)

    /**
     * Raw network lookup used by fetchVideoLink; it never checks the download cache or applies the
     * proxy.
     */
    override fun getVideoLink(videoId: Int): Single<VideoLinkResponse> =
        dataManager.getVideoLink(videoId)
            .map { parseVideoLink(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackVideoLink(it) }

    private fun parseVideoLink(
        response: Response<VideoLinkResponse>
    ): VideoLinkResponse =
        responseManager.resolveResponse(response, VideoLinkResponse::class.java)

    private fun fallbackVideoLink(
        throwable: Throwable
    ): VideoLinkResponse =
        responseManager.createErrorFromThrowable(throwable, VideoLinkResponse::class.java)

    /**
     * Builds the multipart upload from the title, a preview image and a video, and returns the
     * unparsed Response for uploadVideo to resolve.
     */
    private fun titleToMedia(
        title: String,
        videoPath: Uri,
        previewPath: Uri,
        progress: ((Double) -> Unit)?
    ): Single<Response<CustomVideoResponse>> {
        // The title is mapped into a save-video request, and that request becomes the form body
        // shared by the file parts.
        val body = formDataConverter.toRequestBody(saveVideoMapper.map(title))
        val previewType = resolveMimeType(previewPath, "image/*")
        val videoType = resolveMimeType(videoPath, "video/*")
        val parts = formDataConverter.toFileParts(
            body,
            mapOf(previewPath to previewType, videoPath to videoType),
            progress
        )
        return dataManager.uploadCustomVideo(body, parts.toTypedArray())
    }

    /**
     * Unlike the fetch methods, this has no retry or fallback: upload and parse errors reach the
     * subscriber as errors, and progress is forwarded to the file parts unchanged.
     */
    override fun uploadVideo(
        title: String,
        videoPath: Uri,
        previewPath: Uri,
        progress: ((Double) -> Unit)?
    ): Single<CustomVideoResponse> =
        titleToMedia(title, videoPath, previewPath, progress)
            .map { parseCustomVideo(it) }

    /**
     * The insert runs only when the Flowable is subscribed; doOnError logs the failure but still
     * passes it downstream.
     */
    override fun saveCustomVideo(videoCard: VideoCustomContentModel): Flowable<Long> =
        Flowable.fromCallable { insertCustomVideo(videoCard) }
            .doOnError { logError(it) }

    /**
     * Converts the content model to a database entity before storing it; the Long emitted is the
     * value returned by insertServerVideo.
     */
    private fun insertCustomVideo(
        item: VideoCustomContentModel
    ): Long =
        serverVideoMapper.toCustomEntity(item)
            .let { dataManager.insertServerVideo(it) }

    private fun logError(t: Throwable) {
        Timber.e(t)
    }

    /**
     * Requests custom videos with a fixed "views,desc" sort and the "ACTIVE" status;
     * fetchNewestVideosPage calls the same endpoint with "createdDate,desc".
     */
    override fun fetchVideosPage(page: Int, size: Int): Single<CustomVideosPageResponse> =
        dataManager.getCustomVideos(page, size, "views,desc", "ACTIVE")
            .map { parseCustomVideosPage(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackCustomVideosPage(it) }

    override fun getCacheFilePath(videoId: Int): String =
        dataManager.getCacheFile(videoId).absolutePath

    /**
     * Fetches categories through getVideoCategories and wraps them in VideosResponse with the
     * standard retry and fallback.
     */
    override fun fetchVideos(): Single<VideosResponse> =
        dataManager.getVideoCategories()
            .map { parseVideos(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackVideos(it) }
            .map { identityVideos(it) }

    private fun parseVideos(
        response: Response<VideosResponse>
    ): VideosResponse =
        responseManager.resolveResponse(response, VideosResponse::class.java)

    private fun fallbackVideos(
        throwable: Throwable
    ): VideosResponse =
        responseManager.createErrorFromThrowable(throwable, VideosResponse::class.java)

    private fun identityVideos(
        response: VideosResponse
    ): VideosResponse =
        response

    /**
     * Picks the sort string from sortType and passes "name,asc" as the next argument to
     * getCategoryVideos.
     */
    override fun fetchVideoListSorted(
        videoId: Int,
        cityId: Int,
        page: Int,
        sortType: SortType
    ): Single<VideoListResponse> =
        when (sortType) {
            // For example, SortType.LIKES yields "likes,desc"; every value other than LIKES and
            // VIEWS falls through to "createdDate,desc".
            SortType.LIKES -> "likes,desc"
            SortType.VIEWS -> "views,desc"
            else -> "createdDate,desc"
        }
            .let { dataManager.getCategoryVideos(videoId, cityId, page, it, "name,asc") }
            .map { parseVideoList(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackVideoList(it) }

    /**
     * Each list the database emits is converted element by element and collected back into a list
     * before it is emitted.
     */
    override fun getVideoCards(): Flowable<List<VideoCard>> =
        dataManager.getVideoCards()
            .flatMapSingle { toVideoCards(it) }

    private fun toVideoCards(
        list: List<VideoEntity>
    ): Single<List<VideoCard>> =
        Flowable.fromIterable(list)
            .map { toVideoCard(it) }
            .toList()

    /**
     * Rows whose type equals SearchResultType.SYSTEM.value use map; all other rows use
     * toVideoCard.
     */
    private fun toVideoCard(
        item: VideoEntity
    ): VideoCard =
        if (item.type == SearchResultType.SYSTEM.value) {
            serverVideoMapper.map(item)
        } else {
            serverVideoMapper.toVideoCard(item)
        }

    /**
     * With an avatar, the profile goes up as a multipart upload; without one, the mapped profile
     * is sent as a plain save. Both branches share the parse step, but there is no retry or
     * fallback, so failures reach the subscriber.
     */
    override fun updateUserProfile(
        profile: UserProfile,
        avatarUri: Uri?,
        progress: ((Double) -> Unit)?
    ): Single<UserProfileResponse> =
        if (avatarUri != null) {
            saveProfileMapper.map(profile)
                .let { formDataConverter.toRequestBody(it) }
                .let { body ->
                    formDataConverter.toFilePart(avatarUri, resolveMimeType(avatarUri, "image/*"), progress)
                        .let { part -> dataManager.uploadAuthorAttachment(body, part) }
                }
        } else {
            saveProfileMapper.map(profile)
                .let { dataManager.saveAuthorProfile(it) }
        }.map { parseUserProfile(it) }
            .map { identityUserProfile(it) }

    override fun getVideoCount(categoryCustomId: Int): Single<Int> =
        dataManager.getVideoCount(categoryCustomId)

    /**
     * Same deferred insert and logging as saveCustomVideo, using the system-entity mapping.
     */
    override fun saveSystemVideo(videoCard: VideoSystemContentModel): Flowable<Long> =
        Flowable.fromCallable { insertSystemVideo(videoCard) }
            .doOnError { logError(it) }

    private fun insertSystemVideo(
        item: VideoSystemContentModel
    ): Long =
        serverVideoMapper.toSystemEntity(item)
            .let { dataManager.insertServerVideo(it) }

    override fun getVideoUri(number: String): Single<Uri> =
        dataManager.getVideoUri(number)

    /**
     * Inserts the local video metadata row first, then links the video Uri to the new row id; the
     * Maybe emits true when that second insert returns a positive id.
     */
    override fun uploadVideoInBackground(
        text: String,
        videoPath: Uri,
        image: Uri?,
        isCover: Boolean
    ): Maybe<Boolean> =
        Maybe.fromCallable { insertVideoMeta(text, image, isCover) }
            .flatMap { insertedId ->
                ensureVideoSaved(videoPath, insertedId)
            }

    /**
     * id = 0 is passed for the new row, and the returned Long is used as the row id; isCover is
     * stored in the soundOn field and the image as its string form, or null.
     */
    private fun insertVideoMeta(
        title: String,
        image: Uri?,
        isCover: Boolean
    ): Long =
        dataManager.insertLocalVideo(
            LocalVideo(id = 0, name = title, preview = image?.toString(), soundOn = isCover)
        )

    /**
     * toInt keeps only the low 32 bits of insertedId, so ids above Int.MAX_VALUE would not match
     * the inserted row.
     */
    private fun ensureVideoSaved(
        video: Uri,
        insertedId: Long
    ): Maybe<Boolean> =
        VideoUri(
            uvid = 0,
            svid = null,
            lvid = insertedId.toInt(),
            uri = video.toString()
        ).let { model ->
            dataManager.insertVideoUri(model)
                .let { idSaved -> Maybe.fromCallable { idSaved > 0L } }
        }

    override fun getVideoProgress(videoId: Int): Single<Int> =
        dataManager.getVideoProgress(videoId)

    override fun isVideoDownloaded(videoId: Int): Boolean =
        dataManager.isVideoDownloaded(videoId)

    override fun renameVideo(videoId: Int, name: String): Completable =
        dataManager.renameVideo(videoId, name)

    override fun deleteCustomVideo(videoId: Int): Completable =
        dataManager.deleteCustomVideo(videoId)

    override fun markCustomVideoWatched(customVideoId: Int): Completable =
        dataManager.markCustomVideoViewed(customVideoId)

    override fun fetchNewestVideosPage(page: Int, size: Int): Single<CustomVideosPageResponse> =
        dataManager.getCustomVideos(page, size, "createdDate,desc", "ACTIVE")
            .map { parseCustomVideosPage(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackCustomVideosPage(it) }

    override fun getAuthToken(): String? =
        dataManager.getAuthToken()

    override fun setSortType(sortType: SortType) {
        dataManager.setSortType(sortType)
    }

    override fun getGoogleAccount(): GoogleSignInAccount? =
        dataManager.getGoogleAccount()

    override fun isFirstRun(): Boolean =
        dataManager.isFirstRun()

    override fun clearCache() =
        dataManager.clearCache()

    override fun getSortType(): SortType =
        dataManager.getSortType()

    override fun getUserEmail(): String =
        dataManager.getUserEmail()

    override fun getDownloadStatus(id: Int): Int =
        dataManager.getDownloadStatus(id)

    override fun isVideoFileValid(uri: Uri): Boolean =
        dataManager.isVideoFileValid(uri)

    override fun getAuthorVideos(id: Int): Single<VideoListResponse> =
        dataManager.getAuthorVideos(id)
            .map { parseVideoList(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackVideoList(it) }

    override fun getTotalVideoCount(): Single<Int> =
        dataManager.getTotalVideoCount()

    /**
     * Mirrors fetchVideoLink but asks the custom-video link endpoint when the file is not cached.
     */
    override fun fetchCustomVideoLink(videoId: Int): Single<VideoLinkResponse> =
        if (dataManager.isVideoDownloaded(videoId)) {
            Single.just(
                VideoLinkResponse(
                    dataManager.getCacheFile(videoId).absolutePath
                )
            )
        } else {
            getCustomVideoLink(videoId)
                .map { resolveVideoLink(videoId, it) }
        }

    override fun getVideoFiles(): Single<List<VideoUri>> =
        dataManager.getVideoFiles()

    override fun getCustomVideoLink(videoId: Int): Single<VideoLinkResponse> =
        dataManager.getCustomVideoLink(videoId)
            .map { parseVideoLink(it) }
            .retryWhen { retryPolicy(it) }
            .onErrorReturn { fallbackVideoLink(it) }

    override fun getServerVideos(): Flowable<List<VideoEntity>> =
        dataManager.getServerVideos()

    /**
     * Same deferred mapping as getLocalVideoList, producing VideoCard items from the same mapper.
     */
    override fun getLocalVideoCards(): Flowable<List<VideoCard>> =
        dataManager.getLocalVideoCards()
            .flatMap { items -> Flowable.fromCallable { transformVideoCards(items) } }

    private fun transformVideoCards(items: List<LocalVideo>): List<VideoCard> =
        mapper.mapList(items)

    override fun getStoragePath(): String =
        dataManager.getStoragePath()

    /**
     * Deletes the preview file of the stored entry, then the stored video record, then the file at
     * path; each step starts only after the previous one completes, and an error stops the rest.
     */
    override fun setVideoThumbnail(videoId: Int, path: Uri): Completable =
        dataManager.getPreviewUri(videoId)
            .flatMapCompletable { previewPath ->
                dataManager.deleteFile(previewPath)
            }.andThen(dataManager.deleteVideo(videoId))
            .andThen(dataManager.deleteFile(path))

    /**
     * TAG holds the fully qualified class name.
     */
    companion object {
        private val TAG = VideoRepositoryImpl::class.java.name
    }

    override fun setVideoHidden(videoId: Int, hide: Boolean): Completable =
        dataManager.setVideoHidden(videoId, hide)

    override fun setVideoFavorite(videoId: Int, marked: Boolean): Completable =
        dataManager.setVideoFavorite(videoId, marked)

    /**
     * The token is wrapped in TokenDataModel and sent for authentication. Retries apply, but with
     * no onErrorReturn, a failure after the last retry reaches the subscriber as an error rather
     * than false.
     */
    override fun isPhoneRegistered(token: String): Single<Boolean> =
        TokenDataModel(token)
            .let { dataManager.authenticateWithGoogle(it) }
            .map { handleGoogleAuth(it) }
            .retryWhen { retryPolicy(it) }

    /**
     * Resolves the response into UserIdTokenResponse, then reduces it to a Boolean while storing
     * any received token as a side effect.
     */
    private fun handleGoogleAuth(
        response: Response<UserIdTokenResponse>
    ): Boolean =
        handleTokenResponse(
            responseManager.resolveResponse(response, UserIdTokenResponse::class.java)
        )

    // Stores the received token; succeeds whenever the response carries no error.
    private fun handleTokenResponse(response: UserIdTokenResponse?): Boolean {
        var saved = false
        if (response != null && !response.isAnyError()) {
            // Copying the property to a local val lets the null check smart-cast it for
            // setGoogleToken.
            val token = response.token
            // A response with no error but a null token stores nothing and still returns true.
            if (token != null) {
                dataManager.setGoogleToken(token)
            }
            saved = true
        }
        return saved
    }

    @Throws(IOException::class)
    override fun copyFileToStorage(path: Uri, isVideo: Boolean): Uri =
        dataManager.copyToCache(path, isVideo)

}
