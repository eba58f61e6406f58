/*
 * Loads pages of the user's uploaded custom videos for the shared paged loader. Each response
 * first reports its page size, page number and total through applyPageInfo. Its videos are then
 * mapped and each model is flagged as the user's own before the list is emitted.
 */
package app.content

import app.category.PagedVideoLoader
import app.category.ScrollingState
import app.data.RemoteDataSource
import io.reactivex.Single
import app.mapper.VideoContentMapper
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.viewcallz.model.VideoCustomContentModel
import app.rx.RxSchedulers

class UploadedVideosPager(
    private val mainRepository: RemoteDataSource,
    private val serverVideoMapper: VideoContentMapper,
    rxSchedulers: RxSchedulers,
    initialPageSize: Int,
    initialPage: Int,
    scrollingState: ScrollingState,
    prefetchThreshold: Int
) : PagedVideoLoader<VideoCustomContentModel>(
    scrollingState,
    rxSchedulers,
    initialPageSize,
    initialPage,
    prefetchThreshold
) {

    override fun fetchPage(page: Int, size: Int): Single<List<VideoCustomContentModel>> =
        mainRepository.getMyCustomVideos(page, size)
            .map { mapResponse(it) }

    private fun mapResponse(response: CustomVideosPageResponse): List<VideoCustomContentModel> {
        updatePaging(response)
        // apply changes each mapped model in place and returns that same model, so every item in
        // the page comes out with isMyVideo set to true.
        return serverVideoMapper.mapCustomVideoList(response.videos)
            .map { it.apply { isMyVideo = true } }
    }

    private fun updatePaging(response: CustomVideosPageResponse) {
        val pageSize = response.pageable?.pageSize
        val page = response.pageable?.pageNumber
        // If totalElements is missing, the number of videos in this page is used as the total; if
        // both are null, null is passed on.
        val total = response.totalElements ?: response.videos?.size
        applyPageInfo(pageSize, page, total)
    }
}
