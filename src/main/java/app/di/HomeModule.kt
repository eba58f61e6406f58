/*
 * Builds the dependency chain behind the home screen's presenter. The profile use case wraps the
 * remote source and mapper and feeds ProfileInteractorImpl. The categories and search use cases,
 * together with the remote source, feed VideoRepositoryImpl, and the file-size check feeds
 * DefaultUploadGate. Those three results are passed into HomePresenter, along with the search
 * event and sign-in manager resolved from the enclosing graph. Every provider is unscoped, so each
 * injection gets its own presenter and its own chain.
 */
package app.di

import app.data.RemoteDataSource
import profile.GetUserProfileUseCase
import app.domain.video.GetCategoriesUseCase
import app.domain.video.SearchVideoUseCase
import app.domain.video.VideoRepository
import app.domain.video.VideoRepositoryImpl
import app.events.SearchResultEvent
import app.filesize.CheckFileSizeUseCase
import app.filesize.DefaultUploadGate
import app.filesize.UploadGate
import app.mapper.CategoryVideosMapper
import app.mapper.UserProfileMapper2
import profile.ProfileInteractor
import profile.ProfileInteractorImpl
import app.rx.RxSchedulers
import app.signin.GoogleSignInManager
import app.storage.FileSystem
import app.ui.SearchResultBinder
import app.ui.SearchViewController
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.HomePresenter

/**
 * Модульная зависимость Dagger для экрана Home
 */

@Module
class HomeModule {
    @Provides
    fun provideGetUserProfileUseCase(
        repository: RemoteDataSource,
        userProfileMapper: UserProfileMapper2,
    ): GetUserProfileUseCase {
        return GetUserProfileUseCase(
            repository = repository,
            userProfileMapper = userProfileMapper,
        )
    }

    @Provides
    fun provideCategoriesUseCase(
        videoRepository: RemoteDataSource,
        categoryVideoMapper: CategoryVideosMapper,
    ): GetCategoriesUseCase {
        return GetCategoriesUseCase(
            mainRepository = videoRepository,
            categoryVideoMapper = categoryVideoMapper,
        )
    }

    @Provides
    fun provideSearchCache(): SearchResultBinder {
        return SearchResultBinder()
    }

    /**
     * Arguments are positional, so their order must follow HomePresenter's constructor.
     */
    @Provides
    fun provideHomePresenter(
        interactor: VideoRepository,
        profileInteractor: ProfileInteractor,
        mainInteractor: UploadGate,
        searchResultEvent: SearchResultEvent,
        googleAuthManager: GoogleSignInManager,
    ): HomePresenter {
        return HomePresenter(
            interactor,
            profileInteractor,
            mainInteractor,
            searchResultEvent,
            googleAuthManager,
        )
    }

    /**
     * Bound as VideoRepository even though it combines use cases with RxSchedulers; the same
     * RemoteDataSource type also reaches GetCategoriesUseCase through provideCategoriesUseCase.
     */
    @Provides
    fun provideHomeInteractor(
        categoriesUseCase: GetCategoriesUseCase,
        searchVideoUseCase: SearchVideoUseCase,
        mainRepository: RemoteDataSource,
        rxSchedulers: RxSchedulers,
    ): VideoRepository {
        return VideoRepositoryImpl(
            categoriesUseCase,
            searchVideoUseCase,
            mainRepository,
            rxSchedulers,
        )
    }

    @Provides
    fun provideMainInteractor(
        videoRepository: RemoteDataSource,
        checkFileSizeUseCase: CheckFileSizeUseCase,
        rxSchedulers: RxSchedulers,
    ): UploadGate {
        return DefaultUploadGate(
            repository = videoRepository,
            checkFileSizeUseCase = checkFileSizeUseCase,
            rxSchedulers = rxSchedulers,
        )
    }

    @Provides
    fun provideProfileInteractor(
        getUserProfileUseCase: GetUserProfileUseCase,
        rxSchedulers: RxSchedulers,
    ): ProfileInteractor {
        return ProfileInteractorImpl(
            getUserProfileUseCase = getUserProfileUseCase,
            rxSchedulers = rxSchedulers,
        )
    }

    /**
     * Unscoped, so every field that asks for a SearchViewController, or for a SearchResultBinder
     * from provideSearchCache, gets a separate instance rather than a shared one.
     */
    @Provides
    fun provideTabStateCache(): SearchViewController {
        return SearchViewController()
    }

    /**
     * The 1.0 and 50.0 bounds are repeated in MainModule's copy of this provider; each screen
     * builds its own CheckFileSizeUseCase, so changing one copy leaves the other unchanged.
     */
    @Provides
    fun provideCheckFileSizeUseCase(fileSystem: FileSystem): CheckFileSizeUseCase {
        return CheckFileSizeUseCase(
            fileSystem = fileSystem,
            minSize = 1.0,
            maxSize = 50.0,
        )
    }

}
