/*
 * Passes every constructor argument to LoadCategoryPagesUseCase unchanged and overrides only
 * fetchPage, so page size, starting page, scrolling state and prefetch threshold behave as in the
 * base class.
 */
package app.topvideos

import app.categorypages.LoadCategoryPagesUseCase
import app.category.ScrollingState
import app.data.RemoteDataSource
import app.mapper.VideoContentMapper
import app.state.OpenCategoryIdCache
import io.reactivex.Single
import talnetia.viewcallz.model.VideoCard
import app.rx.RxSchedulers

/**
 * Pages the public videos ordered by views, the same way LoadCategoryPagesUseCase pages the
 * newest ones; only the request differs.
 */
class LoadTopPagesUseCase(
    mainRepository: RemoteDataSource,
    serverVideoMapper: VideoContentMapper,
    openCategoryIdCache: OpenCategoryIdCache,
    rxSchedulers: RxSchedulers,
    initialPageSize: Int,
    initialPage: Int,
    scrollingState: ScrollingState,
    prefetchThreshold: Int
) : LoadCategoryPagesUseCase(
    mainRepository,
    serverVideoMapper,
    openCategoryIdCache,
    rxSchedulers,
    initialPageSize,
    initialPage,
    scrollingState,
    prefetchThreshold
) {

    /**
     * Asks the repository for one page by number and size, with no category, and turns the
     * response into cards with the inherited mapPageToCards.
     */
    override fun fetchPage(page: Int, pageSize: Int): Single<List<VideoCard>> {
        return mainRepository.fetchVideosPage(page, pageSize).map { response ->
            mapPageToCards(response)
        }
    }
}
