/*
 * Dagger module for the newest-videos screen. LoadCategoryPagesUseCase reads pages from
 * RemoteDataSource, maps them with VideoContentMapper and uses OpenCategoryIdCache.
 * CategoryPagesSourceImpl wraps it with RxSchedulers, and NewestVideoPresenter consumes that
 * source. All providers are unscoped, so each presenter gets its own chain and its own
 * ScrollingState.
 */
package app.di

import app.category.ScrollingState
import app.calls.ImageLoader
import app.calls.CountFormatter
import app.categorypages.CategoryPagesSource
import app.categorypages.CategoryPagesSourceImpl
import app.categorypages.LoadCategoryPagesUseCase
import app.state.OpenCategoryIdCache
import app.data.RemoteDataSource
import app.grid.ListConfigurator
import app.grid.GridLayoutProvider
import app.mapper.VideoContentMapper
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.videospublic.NewestVideoPresenter

@Module
class NewestVideosModule {

    @Provides
    fun provideLoadTopPagesUseCase(
        mainRepository: RemoteDataSource,
        serverVideoMapper: VideoContentMapper,
        openCategoryIdCache: OpenCategoryIdCache,
        scrollingState: ScrollingState,
        rxSchedulers: app.rx.RxSchedulers
    ): LoadCategoryPagesUseCase {
        // Unlike the library pagers, RxSchedulers comes fourth here, after the cache and before
        // the literals 18, 0 and 5. The positional order must match this constructor.
        return LoadCategoryPagesUseCase(
            mainRepository,
            serverVideoMapper,
            openCategoryIdCache,
            rxSchedulers,
            18,
            0,
            scrollingState,
            5
        )
    }

    @Provides
    fun provideNewestVideoPresenter(newestInteractor: CategoryPagesSource): NewestVideoPresenter {
        return NewestVideoPresenter(newestInteractor)
    }

    @Provides
    fun provideNewestInteractor(
        loadTopPagesUseCase: LoadCategoryPagesUseCase,
        rxSchedulers: app.rx.RxSchedulers
    ): CategoryPagesSource {
        return CategoryPagesSourceImpl(
            loadTopPagesUseCase,
            rxSchedulers
        )
    }

    /**
     * A fresh ScrollingState per injection keeps this screen's paging state apart from other
     * consumers.
     */
    @Provides
    fun provideScrollingState(): ScrollingState {
        return ScrollingState()
    }


    @Provides
    fun provideLikesCountFormatter(
        glideManager: ImageLoader,
        likesCountFormatter: CountFormatter
    ): ListConfigurator {
        return GridLayoutProvider(
            glideManager,
            likesCountFormatter
        )
    }

}
