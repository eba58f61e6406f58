/*
 * Assembles the top-videos screen. LoadTopPagesUseCase combines the remote source, mapper,
 * open-category cache, a new ScrollingState and RxSchedulers. It is wrapped by
 * CategoryPagesSourceImpl, imported under the TopVideosInteractor alias, and that source is handed
 * to TopPublicVideoPresenter. The list's ListConfigurator is bound separately to
 * GridLayoutProvider, built with the image loader and the count formatter.
 */
package app.di

import app.state.OpenCategoryIdCache
import app.calls.CountFormatter
import app.calls.ImageLoader
import app.category.ScrollingState
import app.data.RemoteDataSource
import app.grid.GridLayoutProvider
import app.grid.ListConfigurator
import app.mapper.VideoContentMapper
import app.rx.RxSchedulers
import app.topvideos.LoadTopPagesUseCase
import app.categorypages.CategoryPagesSource as TopVideosInteractor
import app.categorypages.CategoryPagesSourceImpl as TopVideosInteractorImpl
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.videospublic.TopPublicVideoPresenter

/**
 * Модуль зависимостей Dagger для экрана Top видео
 */

@Module
class TopVideosModule {
    @Provides
    fun provideLoadTopPagesUseCase(
        mainRepository: RemoteDataSource,
        serverVideoMapper: VideoContentMapper,
        openCategoryIdCache: OpenCategoryIdCache,
        scrollingState: ScrollingState,
        rxSchedulers: RxSchedulers,
    ): LoadTopPagesUseCase {
        // Arguments, including the literals 18, 0 and 5, are passed positionally, so each value's
        // role is fixed by LoadTopPagesUseCase's parameter order.
        return LoadTopPagesUseCase(
            mainRepository,
            serverVideoMapper,
            openCategoryIdCache,
            rxSchedulers,
            18,
            0,
            scrollingState,
            5,
        )
    }

    @Provides
    fun provideTopPublicVideoPresenter(interactor: TopVideosInteractor): TopPublicVideoPresenter {
        return TopPublicVideoPresenter(interactor)
    }

    /**
     * Unscoped, so each request gets a fresh ScrollingState; the one inside a use case is not
     * shared with other injection points.
     */
    @Provides
    fun provideScrollingState(): ScrollingState {
        return ScrollingState()
    }

    @Provides
    fun provideTopPublicVideosInteractor(
        loadTopPagesUseCase: LoadTopPagesUseCase,
        rxSchedulers: RxSchedulers,
    ): TopVideosInteractor {
        return TopVideosInteractorImpl(
            loadCategoryPagesUseCase = loadTopPagesUseCase,
            rxSchedulers = rxSchedulers,
        )
    }

    @Provides
    fun provideVideoItemPresenter(glideManager: ImageLoader, likesCountFormatter: CountFormatter): ListConfigurator {
        return GridLayoutProvider(
            glideManager,
            likesCountFormatter,
        )
    }
}
