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
import talnetia.viewcallz.presenter.CategoryPresenter

/**
 * Factory methods for category browsing and its paged loading.
 */
class CategoryModule {

    fun provideCategoryInteractor(
        mainRepository: RemoteDataSource,
        loadCategoryPagesUseCase: CategoryVideosLoader,
        rxSchedulers: RxSchedulers
    ): CategoryVideosSource = CategoryVideosSourceImpl(
        mainRepository,
        loadCategoryPagesUseCase,
        rxSchedulers
    )

    fun provideCategoryPresenter(
        openedCategoryCache: OpenedCategoryCache,
        categoryInteractor: CategoryVideosSource
    ): CategoryPresenter = CategoryPresenter(openedCategoryCache, categoryInteractor)

    /**
     * Pages hold 18 items, loading starts with threshold 0 and stops after 5 pages, so at most 5 ×
     * 18 = 90 videos load per category.
     */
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
        perScreen = 18,
        threshold = 0,
        scrollingState = scrollingState,
        limitPages = 5
    )

    /**
     * Each call returns a new ScrollingState; the loader and any other holder share scroll state
     * only if given the same instance.
     */
    fun provideScrollingState(
    ): ScrollingState = ScrollingState()

    fun provideLikesCountAdapter(
        glideManager: ImageLoader,
        likesCountFormatter: CountFormatter
    ): ListConfigurator = GridLayoutProvider(glideManager, likesCountFormatter)
}
