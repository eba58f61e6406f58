package app.topvideos

import app.category.PagedVideoLoader
import app.category.ScrollingState
import app.data.RemoteDataSource
import app.mapper.VideoContentMapper
import app.state.OpenCategoryIdCache
import io.reactivex.Single
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.viewcallz.model.VideoCard
import app.rx.RxSchedulers

/**
 * Pages the public videos ordered by views, the same way LoadCategoryPagesUseCase pages the
 * newest ones.
 */
class LoadTopPagesUseCase(
    private val mainRepository: RemoteDataSource,
    private val serverVideoMapper: VideoContentMapper,
    private val openCategoryIdCache: OpenCategoryIdCache,
    rxSchedulers: RxSchedulers,
    initialPageSize: Int,
    initialPage: Int,
    scrollingState: ScrollingState,
    prefetchThreshold: Int
) : PagedVideoLoader<VideoCard>(
    scrollingState = scrollingState,
    rxSchedulers = rxSchedulers,
    initialPageSize = initialPageSize,
    initialPage = initialPage,
    prefetchThreshold = prefetchThreshold
) {

    private fun updatePageInfo(response: CustomVideosPageResponse) {
        applyPageInfo(
            pageSize = response.pageable?.pageSize,
            pageNumber = response.pageable?.pageNumber,
            totalItems = response.totalElements ?: response.videos?.size
        )
    }

    override fun fetchPage(page: Int, pageSize: Int): Single<List<VideoCard>> {
        return mainRepository.fetchVideosPage(page, pageSize).map { response ->
            updatePageInfo(response)
            serverVideoMapper.mapCustomVideoList(response.videos)
        }
    }
}
