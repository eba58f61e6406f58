package app.feed

import io.reactivex.Single
import app.data.RemoteDataSource
import app.mapper.SearchResultsMapper
import app.mapper.VideoLinkMapper
import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel
import app.rx.RxSchedulers

/**
 * Each endpoint keeps its own mapper method. Custom pages go through mapCustomPage and plain video
 * lists go through map. If a call moves between the two methods, its mapper has to move with it.
 * The final mainThread step must stay last so that results are delivered on the main thread.
 */
class RxVideoFeed(
    private val repository: RemoteDataSource,
    private val rxSchedulers: RxSchedulers,
    private val videoLinkMapper: VideoLinkMapper,
    private val searchMapper: SearchResultsMapper,
) : VideoFeed {
    // Loads and maps on the io scheduler, then delivers the result on the main thread.
    override fun loadAuthorPages(authorId: Int): Single<SearchCustomResponseModel> =
        repository.getAuthorCustomVideos(authorId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .map { searchMapper.mapCustomPage(it) }
            .observeOn(rxSchedulers.mainThread())

    // Loads and maps on the io scheduler, then delivers the result on the main thread.
    override fun loadAuthorVideos(authorId: Int): Single<SearchResponseModel> =
        repository.getAuthorVideos(authorId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .map { searchMapper.map(it) }
            .observeOn(rxSchedulers.mainThread())
}
