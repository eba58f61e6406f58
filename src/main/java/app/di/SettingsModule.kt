package app.di

import app.calls.TelecomHelper
import app.data.RemoteDataSource
import app.mapper.UserProfileMapper2
import app.profile.GetUserProfileUseCase
import app.profileinfo.ProfileInteractor
import app.profileinfo.ProfileInteractorImpl
import app.rx.RxSchedulers
import app.signin.GoogleSignInManager
import auth.AuthService
import auth.AuthServiceImpl
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.presenter.SettingsPresenter

/**
 * Factory methods for the settings screen, which combines auth, profile, pricing, telecom and
 * Google sign-in.
 */
class SettingsModule {

    /**
     * Same wiring as ProfileModule's profile use case and interactor; keep the copies in step.
     */
    fun provideGetUserProfileUseCase(
        repository: RemoteDataSource,
        userProfileMapper: UserProfileMapper2
    ): GetUserProfileUseCase = GetUserProfileUseCase(repository, userProfileMapper)

    fun provideProfileInteractor(
        getUserProfileUseCase: GetUserProfileUseCase,
        rxSchedulers: RxSchedulers
    ): ProfileInteractor = ProfileInteractorImpl(getUserProfileUseCase, rxSchedulers)

    fun provideSettingsPresenter(
        settingsInteractor: AuthService,
        profileInteractor: ProfileInteractor,
        pricingPlanHandler: PricingPlanHandler,
        wrapperTelecomManager: TelecomHelper,
        googleAuthManager: GoogleSignInManager
    ): SettingsPresenter = SettingsPresenter(
        settingsInteractor,
        profileInteractor,
        pricingPlanHandler,
        wrapperTelecomManager,
        googleAuthManager,
    )

    /**
     * AuthServiceImpl is exposed as AuthService and reaches the presenter through its
     * settingsInteractor parameter.
     */
    fun provideSettingsInteractor(
        mainRepository: RemoteDataSource,
        rxSchedulers: RxSchedulers
    ): AuthService = AuthServiceImpl(mainRepository, rxSchedulers)

}
