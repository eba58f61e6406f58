/*
 * Loads pages of purchased system videos from the remote source for the shared paged loader. Each
 * response first hands its page size, page number and total to the loader through applyPageInfo.
 * Only then is its content mapped into view models, so the paging state is updated before the
 * mapped list is emitted downstream.
 */
package app.content

import app.category.PagedVideoLoader
import app.category.ScrollingState
import app.data.RemoteDataSource
import io.reactivex.Single
import app.mapper.VideoContentMapper
import talnetia.data.network.models.response.VideoListResponse
import talnetia.viewcallz.model.VideoSystemContentModel
import app.rx.RxSchedulers

class PurchasedVideosPager(
    private val mainRepository: RemoteDataSource,
    private val serverVideoMapper: VideoContentMapper,
    rxSchedulers: RxSchedulers,
    initialPageSize: Int,
    initialPage: Int,
    scrollingState: ScrollingState,
    prefetchThreshold: Int
) : PagedVideoLoader<VideoSystemContentModel>(
    scrollingState,
    rxSchedulers,
    initialPageSize,
    initialPage,
    prefetchThreshold
) {

    override fun fetchPage(page: Int, size: Int): Single<List<VideoSystemContentModel>> =
        mainRepository.getPurchasedVideos(page, size)
            .map { mapResponse(it) }

    private fun mapResponse(response: VideoListResponse): List<VideoSystemContentModel> {
        updatePaging(response)
        return serverVideoMapper.mapSystemVideoList(response.content)
    }

    private fun updatePaging(response: VideoListResponse) {
        val pageSize = response.pageable?.pageSize
        val page = response.pageable?.pageNumber
        // When the response has no totalElements, the size of this page's content is used as the
        // total instead; both can be null, and the null is passed on as is.
        val total = response.totalElements ?: response.content?.size
        applyPageInfo(pageSize, page, total)
    }
}
