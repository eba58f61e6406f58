/*
 * Loads pages of videos for one category through the shared paging base class. Each fetched page
 * updates the scrolling state from the response before its items are mapped to cards, so paging
 * decisions see the server's page size and totals. The category id lives in a shared cache, so
 * loadCategory must run before any next-page fetch.
 */
package app.category

import app.data.RemoteDataSource
import app.mapper.VideoContentMapper
import io.reactivex.Single
import app.state.OpenCategoryIdCache
import talnetia.data.network.models.response.VideoListResponse
import talnetia.viewcallz.model.VideoCard
import app.rx.RxSchedulers

class CategoryVideosLoader(
    private val mainRepository: RemoteDataSource,
    private val serverVideoMapper: VideoContentMapper,
    private val openCategoryIdCache: OpenCategoryIdCache,
    rxSchedulers: RxSchedulers,
    initialPageSize: Int,
    initialPage: Int,
    scrollingState: ScrollingState,
    prefetchThreshold: Int
) : PagedVideoLoader<VideoCard>(
    scrollingState,
    rxSchedulers,
    initialPageSize,
    initialPage,
    prefetchThreshold
) {
    private fun updatePagination(response: VideoListResponse) {
        applyPageInfo(
            response.pageable?.pageSize,
            response.pageable?.pageNumber,
            response.totalElements ?: response.content?.size
        )
    }

    override fun fetchPage(pageSize: Int, page: Int): Single<List<VideoCard>> {
        // The category and sort type are read when each page is requested, so next pages follow
        // the last loaded category and the current sort order.
        return mainRepository.fetchVideoListSorted(
            openCategoryIdCache.index,
            pageSize,
            page,
            mainRepository.getSortType()
        ).map {
            // Pagination is applied inside map, before the mapped list is emitted, so
            // maybeLoadNextPage never sees results without the matching page counts.
            updatePagination(it)
            serverVideoMapper.mapSystemVideoList(it.content)
        }
    }

    /**
     * Stores the id first because fetchPage reads it; the first page uses the configured initial
     * size and number, not the scrolling state.
     */
    fun loadCategory(categoryId: Int): Single<List<VideoCard>> {
        openCategoryIdCache.index = categoryId
        return super.loadInitialPage()
    }
}
