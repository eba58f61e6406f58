/*
 * Dagger module that assembles the add-public-video presenter. RemoteDataSource and
 * UserProfileMapper2 build GetUserProfileUseCase, which ProfileInteractorImpl wraps with
 * RxSchedulers. SaveInteractorImpl is built from the same repository type, BitmapSource and
 * RxSchedulers. The presenter then takes both interactors plus the two caches, PricingPlanHandler,
 * BitmapSource and ResourceManager. No provider here is scoped, so each request builds a fresh
 * chain of objects.
 */
package app.di

import app.state.SaveVideoCache
import app.state.UserProfileCache
import app.calls.BitmapSource
import profile.GetUserProfileUseCase
import profile.ProfileInteractor
import profile.ProfileInteractorImpl
import app.data.RemoteDataSource
import app.mapper.UserProfileMapper2
import saving.SaveInteractor
import dagger.Module
import dagger.Provides
import talnetia.domain.interactors.save.SaveInteractorImpl
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.presenter.addvideo.AddPublicVideoPresenter
import talnetia.viewcallz.system.ResourceManager

@Module
class AddVideoModule {

    @Provides
    fun provideGetUserProfileUseCase(
        repository: RemoteDataSource,
        userProfileMapper: UserProfileMapper2
    ): GetUserProfileUseCase {
        return GetUserProfileUseCase(
            repository = repository,
            userProfileMapper = userProfileMapper
        )
    }

    @Provides
    fun provideProfileInteractor(
        getUserProfileUseCase: GetUserProfileUseCase,
        rxSchedulers: app.rx.RxSchedulers
    ): ProfileInteractor {
        // Arguments are positional, so they must stay in the order of the ProfileInteractorImpl
        // constructor.
        return ProfileInteractorImpl(
            getUserProfileUseCase,
            rxSchedulers
        )
    }

    @Provides
    fun provideSaveInteractor(
        videoRepository: RemoteDataSource,
        bitmapManager: BitmapSource,
        rxSchedulers: app.rx.RxSchedulers
    ): SaveInteractor {
        return SaveInteractorImpl(
            videoRepository,
            bitmapManager,
            rxSchedulers
        )
    }

    /**
     * BitmapSource is requested here and again by provideSaveInteractor. Its provider in
     * NotificationModule2 is unscoped, so the presenter and the save interactor each receive their
     * own ThumbnailBitmapSource.
     */
    @Provides
    fun provideAddPublicVideoPresenter(
        userProfileCache: UserProfileCache,
        saveVideoCache: SaveVideoCache,
        profileInteractor: ProfileInteractor,
        pricingPlanHandler: PricingPlanHandler,
        saveInteractor: SaveInteractor,
        bitmapManager: BitmapSource,
        resourceManager: ResourceManager
    ): AddPublicVideoPresenter {
        return AddPublicVideoPresenter(
            userProfileCache,
            saveVideoCache,
            profileInteractor,
            pricingPlanHandler,
            saveInteractor,
            bitmapManager,
            resourceManager
        )
    }

}
