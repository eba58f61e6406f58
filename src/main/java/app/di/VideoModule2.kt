/*
 * Wires the system-videos screen: GetCategoriesUseCase maps remote category data, and
 * VideoRepositoryImpl combines it with search and the remote data source on the given schedulers.
 * The presenter takes that repository together with the network checker and the category mapper.
 * The category list adapter is provided alongside, with its image loader and count formatter.
 */
package app.di

import app.domain.video.GetCategoriesUseCase
import app.domain.video.VideoRepository
import app.domain.video.VideoRepositoryImpl
import app.data.RemoteDataSource
import app.calls.CountFormatter
import app.calls.ImageLoader
import app.calls.NetworkChecker
import ui.lists.CategoryAdapter
import app.domain.video.SearchVideoUseCase
import app.mapper.CategoryMapper
import app.mapper.CategoryVideosMapper
import app.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.SystemVideosPresenter

@Module
class VideoModule2 {

    @Provides
    fun provideCategoriesUseCase(
        videoRepository: RemoteDataSource,
        categoryVideoMapper: CategoryVideosMapper
    ): GetCategoriesUseCase {
        return GetCategoriesUseCase(videoRepository, categoryVideoMapper)
    }

    /**
     * Dagger matches this binding by its return type, CategoryAdapter, so renaming the method
     * changes nothing for consumers.
     */
    @Provides
    fun provideLikesCountDisplay(
        glideManager: ImageLoader,
        likesCountFormatter: CountFormatter
    ): CategoryAdapter {
        return CategoryAdapter(glideManager, likesCountFormatter)
    }

    /**
     * Returned as VideoRepository, so consumers depend on the interface rather than on
     * VideoRepositoryImpl.
     */
    @Provides
    fun provideCategoriesInteractor(
        categoriesUseCase: GetCategoriesUseCase,
        searchVideoUseCase: SearchVideoUseCase,
        mainRepository: RemoteDataSource,
        rxSchedulers: RxSchedulers
    ): VideoRepository {
        return VideoRepositoryImpl(categoriesUseCase, searchVideoUseCase, mainRepository, rxSchedulers)
    }

    @Provides
    fun provideSystemVideosPresenter(
        interactor: VideoRepository,
        networkManager: NetworkChecker,
        categoryMapper: CategoryMapper
    ): SystemVideosPresenter {
        return SystemVideosPresenter(
            interactor,
            networkManager,
            categoryMapper
        )
    }
}
