/*
 * Exposes the category loader to the screen, adding io and main-thread scheduling. The first page
 * comes back from loadPage, while scroll-triggered pages arrive through observeVideos, so the
 * screen needs both. Sort type is kept in the remote repository, which the loader reads on each
 * fetch.
 */
package app.category

import app.data.RemoteDataSource
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.utils.SortType
import talnetia.viewcallz.model.VideoCard
import app.rx.RxSchedulers

class CategoryVideosSourceImpl(
    private val mainRepository: RemoteDataSource,
    private val loadCategoryPagesUseCase: CategoryVideosLoader,
    private val rxSchedulers: RxSchedulers
) : CategoryVideosSource {
    override fun getSortType(): SortType {
        return mainRepository.getSortType()
    }

    /**
     * Emits only pages loaded by scrolling, and replays the latest one to a new subscriber.
     */
    override fun observeVideos(): Observable<List<VideoCard>> {
        return loadCategoryPagesUseCase.observeResults()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    override fun setSortType(it: SortType) {
        mainRepository.setSortType(it)
    }

    override fun onScrolled(dy: Int) {
        loadCategoryPagesUseCase.maybeLoadNextPage(dy)
    }

    override fun observeLoading(): Observable<Boolean> {
        return loadCategoryPagesUseCase.observeLoading()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * Returns the initial page directly; it does not pass through observeVideos.
     */
    override fun loadPage(categoryId: Int): Single<List<VideoCard>> {
        return loadCategoryPagesUseCase.loadCategory(categoryId).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
    }
}
