package app.categorypages

import cc.n_2
import cc.r_2
import talnetia.viewcallz.model.VideoCard
import schedulers.RxSchedulers

class CategoryPagesSourceImpl(
    private val loadCategoryPagesUseCase: LoadCategoryPagesUseCase,
    private val rxSchedulers: RxSchedulers
) : CategoryPagesSource {

    /**
     * Loading runs on the io scheduler and results are delivered on the main thread.
     */
    override fun loadPages(): r_2<List<VideoCard>> {
        return loadCategoryPagesUseCase.loadInitialPage()
            .D(rxSchedulers.io())
            .v(rxSchedulers.mainThread())
    }

    override fun observePages(): n_2<List<VideoCard>> {
        return loadCategoryPagesUseCase.observeResults()
            .I(rxSchedulers.io())
            .z(rxSchedulers.mainThread())
    }

    /**
     * Passes the visible video index so the loader can decide whether the next page must be
     * fetched.
     */
    override fun setCurrentPage(videoIndex: Int) {
        loadCategoryPagesUseCase.maybeLoadNextPage(videoIndex)
    }

    /**
     * Exposes the loader's loading state as the can-load-more stream, on the same schedulers as
     * the pages.
     */
    override fun observeCanLoadMore(): n_2<Boolean> {
        return loadCategoryPagesUseCase.observeLoading()
            .I(rxSchedulers.io())
            .z(rxSchedulers.mainThread())
    }
}
