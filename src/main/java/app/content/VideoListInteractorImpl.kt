/*
 * Implements the video list operations on top of RemoteDataSource, the content mapper and the
 * uploaded videos pager. Most calls subscribe on the io scheduler and deliver on the main thread.
 * Uploaded videos come from the pager: loadUploadedVideos fetches the first page, setPage passes
 * the position on so the pager can load further, and two observe methods relay its streams.
 * Deletion routes a card by its runtime type, search merges server entities with local cards, and
 * cacheAllVideos checks each stored file URI and passes invalid ones to removeVideo.
 */
package app.content

import android.net.Uri
import app.data.RemoteDataSource
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import app.mapper.VideoContentMapper
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.ui.fragments.search.SearchResultType
import app.rx.RxSchedulers

/**
 *  Class for video list management.
 */
class VideoListInteractorImpl(
    private val mainRepository: RemoteDataSource,
    private val serverVideoMapper: VideoContentMapper,
    private val loadPurchaseHistoryUseCase: PurchasedVideosPager,
    private val loadMyUploadedVideoUseCase: UploadedVideosPager,
    private val rxSchedulers: RxSchedulers
) : VideoListInteractor {

    /**
     * Relays the uploaded pager's result stream unchanged and only moves its delivery to the main
     * thread.
     */
    override fun observeUploadedVideos(): Observable<List<VideoCustomContentModel>> =
        loadMyUploadedVideoUseCase.observeResults()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    override fun deleteVideo(videoCard: VideoCard): Completable {
        // Dispatches on the card's runtime type. Local cards take the local path, while system and
        // custom server models both take the server path with their id. Any other VideoCard
        // subtype fails the returned Completable with a RuntimeException instead of throwing at
        // call time.
        return when (videoCard) {
            is LocalVideoCard ->
                deleteLocalCard(videoCard.id)
            is VideoSystemContentModel ->
                deleteServerCard(videoCard.id)
            is VideoCustomContentModel ->
                deleteServerCard(videoCard.id)
            else ->
                Completable.error(RuntimeException("Wrong VideoCard child"))
        }
    }

    private fun deleteLocalCard(id: Int): Completable {
        // zip subscribes to both lookups and pairs their results, parsing the string into a Uri.
        // If either lookup fails, zip errors and deleteLocalVideo is never called.
        return Single.zip(
            getUniqueLocalUid(id),
            getLocalVideoUri(id)
        ) { uid, uri -> Pair(uid, Uri.parse(uri)) }
            .flatMapCompletable { (localId, uri) ->
                deleteLocalVideo(localId, uri)
            }
    }

    private fun deleteServerCard(id: Int): Completable {
        // Follows the same pattern as deleteLocalCard, but both lookups and the final call use the
        // server-side repository methods.
        return Single.zip(
            getUniqueServerUid(id),
            getServerVideoUri(id)
        ) { uid, uri -> Pair(uid, Uri.parse(uri)) }
            .flatMapCompletable { (localId, uri) ->
                deleteServerVideo(localId, uri)
            }
    }

    /**
     * The id passed in here is the value emitted by getUniqueLocalUid, not the card's own id.
     */
    private fun deleteLocalVideo(id: Int, uri: Uri): Completable {
        return mainRepository.setVideoThumbnail(id, uri)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * The id passed in here is the value emitted by getUniqueServerUid, not the card's own id.
     */
    private fun deleteServerVideo(id: Int, uri: Uri): Completable {
        return mainRepository.setVideoUri(id, uri)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    override fun getMyVideos(): Flowable<List<VideoCard>> =
        mainRepository.getLocalVideoCards()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())


    override fun setPage(page: Int) {
        // The uploaded videos are the list that pages through this position.
        loadMyUploadedVideoUseCase.maybeLoadNextPage(page)
    }

    override fun getDownloadedVideos(): Flowable<List<VideoCard>> =
        mainRepository.getVideoCards()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())


    /**
     * Fetches only the pager's first page; every later page is requested through setPage.
     */
    override fun loadUploadedVideos(): Single<List<VideoCustomContentModel>> =
        loadMyUploadedVideoUseCase.loadInitialPage()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            
    //region _______ getSearchResults function _______
    override fun getSearchResults(): Flowable<List<VideoCard>> {
        // A new list is created for every pair of server and local results, so each emission
        // is collected on its own.
        return mainRepository.getServerVideos()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .flatMap { searchResults ->
                loadSetSearch(true)
                    .map { localVideos ->
                        val list: MutableList<VideoCard> = ArrayList()
                        // Server results are added first, so in each merged list the local cards
                        // always come after them.
                        addSearchResults(list, searchResults)
                        addLocalVideos(list, localVideos)
                        list
                    }
                    .flatMap { wrapSearchList(it, true) }
            }
            .observeOn(rxSchedulers.mainThread())
    }
    
    /**
     * Maps each entity by its type field: entries equal to SearchResultType.SYSTEM's value go
     * through map, and all others go through toVideoCard, keeping the server order. The Boolean
     * returned by addAll is ignored by the caller.
     */
    private fun addSearchResults(
        list: MutableList<VideoCard>, 
        searchResults: List<VideoEntity>
    ) = list.addAll(
        searchResults
            .map { result -> 
                when (result.type) {
                    SearchResultType.SYSTEM.value -> serverVideoMapper.map(result)
                    else -> serverVideoMapper.toVideoCard(result)
                }
            }
    )

    private fun loadSetSearch(loaded: Boolean) =
        mainRepository.getLocalVideoList()
    
    private fun addLocalVideos(
        list: MutableList<VideoCard>,
        localVideos: List<LocalVideoCard>
    ) = list.addAll(localVideos)

    // Emits the collected list once as a single item
    private fun wrapSearchList(
        list: MutableList<VideoCard>,
        loaded: Boolean
    ): Flowable<List<VideoCard>> = Flowable.fromIterable(listOf(list))
    //endregion

    override fun cacheAllVideos(): Completable =
        mainRepository.getVideoFiles()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .toObservable()
            .flatMapIterable { it }
            .flatMapCompletable { resolveUriFlow(it) }
            .observeOn(rxSchedulers.mainThread())

    /**
     * Relays the pager's observeLoading stream unchanged, delivered on the main thread.
     */
    override fun observeHasUploadedVideos(): Observable<Boolean> {
        return loadMyUploadedVideoUseCase.observeLoading()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * Called once per VideoUri from cacheAllVideos. Its flatMapCompletable completes only after
     * every per-file Completable has completed, and it fails on the first error.
     */
    private fun resolveUriFlow(videoUri: VideoUri): Completable {
        return resolveVideoUri(videoUri)
    }

    override fun hasLocalCache() = mainRepository.getAuthToken() != null

    /**
     * Only custom models go to the repository here; local and system cards fall into the error
     * branch. The scheduling applies to both branches, so even the error is delivered on the main
     * thread.
     */
    override fun deleteCustomVideo(videoCard: VideoCard): Completable {
        return when (videoCard) {
            is VideoCustomContentModel ->
                mainRepository.deleteCustomVideo(videoCard.id)
            else ->
                Completable.error(RuntimeException("Wrong VideoCard child"))
        }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * Each lookup below is observed on the main thread. When they are zipped in the delete paths,
     * the combiner therefore runs there, and subscribeOn in the final call moves that work back to
     * io.
     */
    private fun getUniqueLocalUid(id: Int): Single<Int> =
        mainRepository.getVideoCount(id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    private fun getUniqueServerUid(id: Int): Single<Int> =
        mainRepository.getVideoProgress(id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    private fun getLocalVideoUri(id: Int): Single<String> =
        mainRepository.getVideoTitle(id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    private fun getServerVideoUri(id: Int): Single<String> =
        mainRepository.getVideoUrl(id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    private fun resolveVideoUri(videoUri: VideoUri): Completable {
        // The validity check runs while this Completable is being built, not when it is
        // subscribed. In cacheAllVideos that is the io thread it observes on. Valid entries
        // complete immediately.
        return Uri.parse(videoUri.uri).let { uri ->
            if (!mainRepository.isVideoFileValid(uri)) {
                removeVideo(videoUri)
            } else {
                Completable.complete()
            }
        }
    }

    private fun removeVideo(videoUri: VideoUri): Completable {
        // svid is checked first, so an entry with both svid and lvid set only takes the
        // setVideoUri branch. Both real branches are keyed by uvid, and an entry with neither id
        // completes without calling the repository.
        return when {
            videoUri.svid != null -> {
                mainRepository.setVideoUri(
                    videoUri.uvid,
                    Uri.parse(videoUri.uri)
                )
            }
            videoUri.lvid != null -> {
                mainRepository.setVideoThumbnail(
                    videoUri.uvid,
                    Uri.parse(videoUri.uri)
                )
            }
            else -> Completable.fromCallable { }
        }
    }

}
