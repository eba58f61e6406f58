/*
 * Wires the category screen for Dagger. CategoryPresenter gets an OpenedCategoryCache and a
 * CategoryVideosSource. That source is CategoryVideosSourceImpl, built over RemoteDataSource and a
 * CategoryVideosLoader. The loader combines the video mapper, OpenCategoryIdCache, a
 * ScrollingState and fixed paging numbers. A grid ListConfigurator is bound separately for the
 * list.
 */
package app.di

import app.calls.CountFormatter
import app.calls.ImageLoader
import app.state.OpenCategoryIdCache
import app.state.CategoryState as OpenedCategoryCache
import app.category.CategoryVideosLoader
import app.category.CategoryVideosSource
import app.category.CategoryVideosSourceImpl
import app.category.ScrollingState
import app.data.RemoteDataSource
import app.grid.GridLayoutProvider
import app.grid.ListConfigurator
import app.mapper.VideoContentMapper
import app.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.CategoryPresenter

@Module
class CategoryModule {

    @Provides
    fun provideCategoryInteractor(
        mainRepository: RemoteDataSource,
        loadCategoryPagesUseCase: CategoryVideosLoader,
        rxSchedulers: RxSchedulers
    ): CategoryVideosSource = CategoryVideosSourceImpl(
        mainRepository,
        loadCategoryPagesUseCase,
        rxSchedulers
    )

    /**
     * OpenedCategoryCache is an import alias of CategoryState, so the presenter's first argument
     * is resolved from whatever binding provides CategoryState.
     */
    @Provides
    fun provideCategoryPresenter(
        openedCategoryCache: OpenedCategoryCache,
        categoryInteractor: CategoryVideosSource
    ): CategoryPresenter = CategoryPresenter(openedCategoryCache, categoryInteractor)

    /**
     * Pages hold 18 items, loading starts at page 0 and the next page is fetched 5 items before
     * the end of the loaded ones.
     */
    @Provides
    fun provideLoadCategoryPagesUseCase(
        mainRepository: RemoteDataSource,
        serverVideoMapper: VideoContentMapper,
        openCategoryIdCache: OpenCategoryIdCache,
        scrollingState: ScrollingState,
        rxSchedulers: RxSchedulers
    ): CategoryVideosLoader = CategoryVideosLoader(
        mainRepository,
        serverVideoMapper,
        openCategoryIdCache,
        rxSchedulers,
        initialPageSize = 18,
        initialPage = 0,
        scrollingState = scrollingState,
        prefetchThreshold = 5
    )

    /**
     * This binding is unscoped, so each injection point gets its own new ScrollingState. In this
     * module only the loader above asks for one.
     */
    @Provides
    fun provideScrollingState(
    ): ScrollingState = ScrollingState()

    /**
     * GridLayoutProvider receives the ImageLoader and CountFormatter and is exposed only through
     * the ListConfigurator type.
     */
    @Provides
    fun provideLikesCountAdapter(
        glideManager: ImageLoader,
        likesCountFormatter: CountFormatter
    ): ListConfigurator = GridLayoutProvider(glideManager, likesCountFormatter)
}
