/*
 * Implements DataManager by pure delegation: each method passes its arguments to one collaborator
 * and returns that result, at most adding a map step. Database calls go to databaseAgent, remote
 * API calls to networkInterface, multipart uploads to uploadInterface, settings and file work to
 * fileSystem, sign-in state to googleAuthManager, download streams and progress to
 * videoDownloadManager, and cache lookups to proxy. Every field is a val set in the constructor,
 * so the class keeps no state of its own. Threading, caching and error handling come from the
 * collaborators and from how callers subscribe to the returned Rx types.
 */
package app.data

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.data.database.VideoStorageRepository
import app.network.VideoApi
import app.network.VideoUploadApi
import app.signin.GoogleSignInManager
import app.storage.FileSystem
import java.io.File
import java.io.IOException
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.PhoneVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri
import okhttp3.RequestBody
import okhttp3.MultipartBody
import talnetia.data.network.models.TokenDataModel
import talnetia.data.network.models.request.SaveProfileRequest
import talnetia.data.network.models.request.SearchModel
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.data.network.models.response.UserIdTokenResponse
import talnetia.data.network.models.response.UserProfileResponse
import talnetia.data.network.models.response.VideoLinkResponse
import talnetia.data.network.models.response.VideoListResponse
import talnetia.data.network.models.response.VideosResponse
import talnetia.data.network.models.search.SystemVideoResponse
import talnetia.utils.SortType
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import retrofit2.Response
import download.rx.VideoDownloadManager
import download.rx.RxDownloader
import proxy.VideoCacheProxy
import util.toFileUri

class DataManagerImpl(
    private val networkInterface: VideoApi,
    private val uploadInterface: VideoUploadApi,
    private val databaseAgent: VideoStorageRepository,
    private val videoDownloadManager: VideoDownloadManager,
    private val rxDownloader: RxDownloader,
    private val fileSystem: FileSystem,
    private val googleAuthManager: GoogleSignInManager,
    private val proxy: VideoCacheProxy,
) : DataManager {

    /**
     * Only writes the list to the local database through savePhoneVideos; no network request is
     * made here, and the Completable ends when that store call does.
     */
    override fun uploadPhoneVideos(phoneVideoList: List<PhoneVideo>): Completable {
        return databaseAgent.savePhoneVideos(phoneVideoList)
    }

    /**
     * Removes the given videos from the database through deletePhoneVideos; nothing is fetched or
     * merged.
     */
    override fun syncPhoneVideos(list: List<PhoneVideo>): Completable {
        return databaseAgent.deletePhoneVideos(list)
    }

    /**
     * Answered from the local database through isPhoneInUse, not from the server.
     */
    override fun checkPhoneRegistered(phone: String): Single<Boolean> {
        return databaseAgent.isPhoneInUse(phone)
    }

    /**
     * The list comes from getPhoneNumbersById for the given id, and the store's own Flowable is
     * returned, so its emissions and completion are passed through unchanged.
     */
    override fun getVideoTitles(contactId: Int): Flowable<List<String>> {
        return databaseAgent.getPhoneNumbersById(contactId)
    }

    /**
     * Synchronous insert: the Long from the store is returned on the calling thread.
     */
    override fun insertServerVideo(serverVideo: VideoEntity): Long {
        return databaseAgent.insertServerVideo(serverVideo)
    }

    /**
     * Uses observeServerVideoUris, while getVideoCards below uses observeServerVideos; both emit
     * lists of VideoEntity.
     */
    override fun getServerVideos(): Flowable<List<VideoEntity>> {
        return databaseAgent.observeServerVideoUris()
    }

    override fun insertLocalVideo(localVideo: LocalVideo): Long {
        return databaseAgent.insertLocalVideo(localVideo)
    }

    /**
     * Uses observeLocalVideoUris, while getLocalVideoCards uses observeLocalVideos, with the same
     * element type.
     */
    override fun getLocalVideoList(): Flowable<List<LocalVideo>> {
        return databaseAgent.observeLocalVideoUris()
    }

    override fun getLocalVideoCards(): Flowable<List<LocalVideo>> {
        return databaseAgent.observeLocalVideos()
    }

    override fun getGoogleAccount(): GoogleSignInAccount? {
        return googleAuthManager.getSignedInAccount()
    }

    override fun isGoogleSignedIn(): Boolean {
        return googleAuthManager.isSignedIn()
    }

    /**
     * The total is the store's getPhoneVideoCount, not a count of server or local videos.
     */
    override fun getTotalVideoCount(): Single<Int> {
        return databaseAgent.getPhoneVideoCount()
    }

    /**
     * If getUriByServerId yields null, the !! throws a NullPointerException inside map, and RxJava
     * delivers it as onError instead of a success.
     */
    override fun getVideoUrl(id: Int): Single<String> {
        return databaseAgent.getUriByServerId(id).map { it!! }
    }

    /**
     * The stored string is parsed into a Uri only when the lookup succeeds; a lookup error skips
     * the flatMap and passes straight through.
     */
    override fun getVideoUri(number: String): Single<Uri> {
        return databaseAgent.getUriByPhoneNumber(number).flatMap { uri -> Single.just(Uri.parse(uri)) }
    }

    override fun insertVideoUri(videoUri: VideoUri): Long {
        return databaseAgent.insertVideoUri(videoUri)
    }

    override fun getVideoFiles(): Single<List<VideoUri>> {
        return databaseAgent.getAllVideoUris()
    }

    /**
     * Same null rule as getVideoUrl: a null from getUriByLocalId becomes onError through the !!.
     */
    override fun getVideoTitle(id: Int): Single<String> {
        return databaseAgent.getUriByLocalId(id).map { it!! }
    }

    override fun getVideoCount(id: Int): Single<Int> {
        return databaseAgent.getUniqueIdByLocalId(id)
    }

    override fun getVideoProgress(id: Int): Single<Int> {
        return databaseAgent.getVideoModelByLocalId(id)
    }

    /**
     * The favorite flag is written through updateLocalSound for the id.
     */
    override fun setVideoFavorite(id: Int, favorite: Boolean): Completable {
        return databaseAgent.updateLocalSound(id, favorite)
    }

    /**
     * The hidden flag is written through updateServerSound, which is the server-side counterpart
     * of the call in setVideoFavorite.
     */
    override fun setVideoHidden(id: Int, hidden: Boolean): Completable {
        return databaseAgent.updateServerSound(id, hidden)
    }

    /**
     * The id is passed to deleteLocalByUniqueId, so here it is matched as a unique id, while
     * getVideoTitle and getVideoCount pass theirs to ByLocalId lookups.
     */
    override fun deleteVideo(id: Int): Completable {
        return databaseAgent.deleteLocalByUniqueId(id)
    }

    override fun renameVideo(id: Int, name: String): Completable {
        return databaseAgent.updateLocalName(id, name)
    }

    override fun getVideoCards(): Flowable<List<VideoEntity>> {
        return databaseAgent.observeServerVideos()
    }

    /**
     * From here the VideoApi members forward to networkInterface and return the Retrofit Response
     * as is, so HTTP error codes reach callers inside a successful Single, and only transport
     * failures arrive as onError.
     */
    override fun authenticateWithGoogle(userToken: TokenDataModel): Single<Response<UserIdTokenResponse>> {
        return networkInterface.authenticateWithGoogle(userToken)
    }

    override fun getMyAuthorProfile(): Single<Response<UserProfileResponse>> {
        return networkInterface.getMyAuthorProfile()
    }

    override fun saveAuthorProfile(userToken: SaveProfileRequest): Single<Response<UserProfileResponse>> {
        return networkInterface.saveAuthorProfile(userToken)
    }

    override fun getAuthorCustomVideos(page: Int): Single<Response<CustomVideosPageResponse>> {
        return networkInterface.getAuthorCustomVideos(page)
    }

    override fun getCustomVideos(
        page: Int,
        count: Int,
        sortOrder: String,
        status: String,
    ): Single<Response<CustomVideosPageResponse>> {
        // The arguments are passed by position; the two String parameters must stay in this order,
        // because swapping them would still compile.
        return networkInterface.getCustomVideos(page, count, sortOrder, status)
    }

    override fun getAuthorVideos(authorId: Int): Single<Response<VideoListResponse>> {
        return networkInterface.getAuthorVideos(authorId)
    }

    override fun uploadAuthorAttachment(
        author: RequestBody,
        file: MultipartBody.Part,
    ): Single<Response<UserProfileResponse>> {
        // Multipart uploads go through uploadInterface, not networkInterface.
        return uploadInterface.uploadAuthorAttachment(author, file)
    }

    override fun markCustomVideoViewed(customVideoId: Int): Completable {
        return networkInterface.markCustomVideoViewed(customVideoId)
    }

    override fun getVideoCategories(): Single<Response<VideosResponse>> {
        return networkInterface.getVideoCategories()
    }

    override fun getCategoryVideos(
        platformId: Int,
        industryId: Int,
        typeId: Int,
        mainSortOrder: String,
        secSortOrder: String,
    ): Single<Response<VideoListResponse>> {
        // All five arguments are passed by position; the three Int ids and the two sort strings
        // could be swapped among themselves without a compile error.
        return networkInterface.getCategoryVideos(platformId, industryId, typeId, mainSortOrder, secSortOrder)
    }

    override fun getCustomVideo(id: Int): Single<Response<CustomVideoResponse>> {
        return networkInterface.getCustomVideo(id)
    }

    override fun getPurchasedVideos(page: Int, count: Int): Single<Response<VideoListResponse>> {
        return networkInterface.getPurchasedVideos(page, count)
    }

    override fun getVideoLink(id: Int): Single<Response<VideoLinkResponse>> {
        return networkInterface.getVideoLink(id)
    }

    /**
     * Searches return Observable, unlike the Single of the other network calls.
     */
    override fun searchSystemVideos(searchModel: SearchModel): Observable<Response<VideoListResponse>> {
        return networkInterface.searchSystemVideos(searchModel)
    }

    override fun getSystemVideo(id: Int): Single<Response<SystemVideoResponse>> {
        return networkInterface.getSystemVideo(id)
    }

    override fun searchCustomVideos(searchModel: SearchModel): Observable<Response<CustomVideosPageResponse>> {
        return networkInterface.searchCustomVideos(searchModel)
    }

    override fun markSystemVideoViewed(videoId: Int): Completable {
        return networkInterface.markSystemVideoViewed(videoId)
    }

    override fun deleteCustomVideo(customVideoId: Int): Completable {
        return networkInterface.deleteCustomVideo(customVideoId)
    }

    override fun getMyCustomVideos(page: Int, perPage: Int): Single<Response<CustomVideosPageResponse>> {
        return networkInterface.getMyCustomVideos(page, perPage)
    }

    /**
     * The array is passed on unchanged.
     */
    override fun uploadCustomVideo(
        videoModel: RequestBody,
        files: Array<MultipartBody.Part>,
    ): Single<Response<CustomVideoResponse>> {
        return uploadInterface.uploadCustomVideo(videoModel, files)
    }

    override fun getCustomVideoLink(id: Int): Single<Response<VideoLinkResponse>> {
        return networkInterface.getCustomVideoLink(id)
    }

    override fun downloadVideo(id: Int, link: String, description: String): Flowable<Uri> {
        // Each path string the download manager emits becomes one Uri, parsed inside fromCallable
        // when the inner Flowable is subscribed. Each inner source emits one item synchronously,
        // so the Uris come out in the manager's order, and an exception from parsing becomes
        // onError.
        return videoDownloadManager.downloadLink(id, link, description).flatMap { path -> Flowable.fromCallable { (Uri.parse(path)) } }
    }

    override fun getPreviewUri(id: Int): Single<Uri> {
        // The stored local path for the unique id is turned into a Uri by toFileUri.
        return databaseAgent.getLocalUriByUniqueId(id).map { it.toFileUri() }
    }

    /**
     * From here the FileSystem members forward to fileSystem; license, first-run, pricing, token,
     * sort and cache settings are all read and written there.
     */
    override fun acceptLicense() {
        fileSystem.acceptLicense()
    }

    override fun isLicenseAccepted(): Boolean {
        return fileSystem.isLicenseAccepted()
    }

    override fun isFirstRun(): Boolean {
        return fileSystem.isFirstRun()
    }

    override fun isFirstLaunch(): Boolean {
        return fileSystem.isFirstLaunch()
    }

    override fun markFirstLaunchDone() {
        fileSystem.markFirstLaunchDone()
    }

    override fun getPricingPlan(): PricingPlan {
        return fileSystem.getPricingPlan()
    }

    override fun setPricingPlan(plan: PricingPlan) {
        return fileSystem.setPricingPlan(plan)
    }

    override fun shouldShowPricingPlans(): Boolean {
        return fileSystem.shouldShowPricingPlans()
    }

    override fun markPricingPlansShown() {
        return fileSystem.markPricingPlansShown()
    }

    override fun getUserEmail(): String {
        return fileSystem.getUserEmail()
    }

    override fun setUserData(token: String) {
        return fileSystem.setUserData(token)
    }

    override fun getAuthToken(): String? {
        return fileSystem.getAuthToken()
    }

    override fun setGoogleToken(token: String) {
        return fileSystem.setGoogleToken(token)
    }

    override fun clearCache() {
        return fileSystem.clearCache()
    }

    override fun getStorageUri(): Uri {
        return fileSystem.getStorageUri()
    }

    override fun getStoragePath(): String {
        return fileSystem.getStoragePath()
    }

    override fun getUserData(): String? {
        return fileSystem.getUserData()
    }

    override fun saveBitmap(bmp: Bitmap): Single<Uri> {
        return fileSystem.saveBitmap(bmp)
    }

    /**
     * The annotation declares IOException as a checked exception for Java callers; Kotlin callers
     * are not forced to catch it.
     */
    @Throws(IOException::class)
    override fun copyToCache(
        originalFilePath: Uri,
        shouldScale: Boolean,
    ): Uri {
        return fileSystem.copyToCache(originalFilePath, shouldScale)
    }

    override fun getScaledRatio(
        path: Uri,
        max: Double,
    ): Double {
        // The ratio is computed entirely by fileSystem from the file at path and the max bound.
        return fileSystem.getScaledRatio(path, max)
    }

    override fun isVideoFileValid(uri: Uri): Boolean {
        return fileSystem.isVideoFileValid(uri)
    }

    override fun resolveMimeType(
        path: Uri,
        default: String,
    ): String {
        return fileSystem.resolveMimeType(path, default)
    }

    override fun setSortType(sortType: SortType) {
        return fileSystem.setSortType(sortType)
    }

    override fun getSortType(): SortType {
        return fileSystem.getSortType()
    }

    override fun deleteFile(path: Uri): Completable {
        return fileSystem.deleteFile(path)
    }

    override fun getCacheDirectory(): File {
        return fileSystem.getCacheDirectory()
    }

    /**
     * Synchronous check against the cache proxy, so it runs on the calling thread.
     */
    override fun isVideoDownloaded(id: Int): Boolean {
        return proxy.isCached(id)
    }

    /**
     * Progress comes from videoDownloadManager, not from the proxy used by isVideoDownloaded.
     */
    override fun getDownloadStatus(id: Int): Int {
        return videoDownloadManager.getProgress(id)
    }

    override fun getCacheFile(id: Int): File {
        return proxy.getCacheFile(id)
    }

    /**
     * The proxy builds the URL players should use for this id in place of the original url.
     */
    override fun getProxyUrl(id: Int, url: String): String {
        return proxy.getProxyUrl(id, url)
    }

}
