/*
 * Passes each call on to a PagedVideoLoader, running the loader's streams on the io scheduler and
 * delivering results on the main thread. Pages and the loading flag arrive through separate
 * observables. setCurrentPage hands over the viewed index so the loader can decide whether to
 * fetch the next page.
 */
package app.categorypages

import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.VideoCard
import app.category.PagedVideoLoader
import app.rx.RxSchedulers

class CategoryPagesSourceImpl(
    private val loadCategoryPagesUseCase: PagedVideoLoader<VideoCard>,
    private val rxSchedulers: RxSchedulers
) : CategoryPagesSource {

    override fun loadPages(): Single<List<VideoCard>> {
        return loadCategoryPagesUseCase.loadInitialPage()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    override fun observePages(): Observable<List<VideoCard>> {
        return loadCategoryPagesUseCase.observeResults()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * No schedulers are applied here, so the call runs on the caller's thread.
     */
    override fun setCurrentPage(videoIndex: Int) {
        loadCategoryPagesUseCase.maybeLoadNextPage(videoIndex)
    }

    override fun observeCanLoadMore(): Observable<Boolean> {
        return loadCategoryPagesUseCase.observeLoading()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
    }
}
