/*
 * Supplies PagedVideoLoader with pages of the newest videos from RemoteDataSource, mapped to
 * VideoCard lists. Each fetched response first updates the loader's paging state through
 * applyPageInfo, and only then are its videos mapped, so paging info is current before the cards
 * reach subscribers. Subclasses can reuse mapPageToCards with other requests through the protected
 * repository.
 */
package app.categorypages

import app.category.PagedVideoLoader
import app.category.ScrollingState
import app.data.RemoteDataSource
import app.mapper.VideoContentMapper
import app.state.OpenCategoryIdCache
import io.reactivex.Single
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.viewcallz.model.VideoCard
import app.rx.RxSchedulers

open class LoadCategoryPagesUseCase(
    protected val mainRepository: RemoteDataSource,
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

    /**
     * Pageable fields may be null and are passed on as null. For example, a response of 20 videos
     * with no totalElements reports 20 total items.
     */
    private fun updatePageInfo(response: CustomVideosPageResponse) {
        applyPageInfo(
            pageSize = response.pageable?.pageSize,
            pageNumber = response.pageable?.pageNumber,
            // Without a reported total, the size of the current page is used
            totalItems = response.totalElements ?: response.videos?.size
        )
    }

    override fun fetchPage(page: Int, pageSize: Int): Single<List<VideoCard>> {
        return mainRepository.fetchNewestVideosPage(page, pageSize).map { response ->
            mapPageToCards(response)
        }
    }

    protected fun mapPageToCards(response: CustomVideosPageResponse): List<VideoCard> {
        updatePageInfo(response)

        return serverVideoMapper.mapCustomVideoList(response.videos)
    }
}
