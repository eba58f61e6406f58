/*
 * Wires the settings screen. SettingsPresenter combines AuthServiceImpl over RemoteDataSource, a
 * ProfileInteractor for the user's profile, PricingPlanHandler, TelecomHelper and
 * GoogleSignInManager. The module declares its own GetUserProfileUseCase and ProfileInteractor
 * providers, identical to ProfileModule's, so its component can build them without that module.
 */
package app.di

import app.calls.TelecomHelper
import app.data.RemoteDataSource
import app.mapper.UserProfileMapper2
import profile.GetUserProfileUseCase
import profile.ProfileInteractor
import profile.ProfileInteractorImpl
import app.rx.RxSchedulers
import app.signin.GoogleSignInManager
import auth.AuthService
import auth.AuthServiceImpl
import dagger.Module
import dagger.Provides
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.presenter.SettingsPresenter

@Module
class SettingsModule {

    @Provides
    fun provideGetUserProfileUseCase(
        repository: RemoteDataSource,
        userProfileMapper: UserProfileMapper2
    ): GetUserProfileUseCase = GetUserProfileUseCase(repository, userProfileMapper)

    @Provides
    fun provideProfileInteractor(
        getUserProfileUseCase: GetUserProfileUseCase,
        rxSchedulers: RxSchedulers
    ): ProfileInteractor = ProfileInteractorImpl(getUserProfileUseCase, rxSchedulers)

    /**
     * The arguments go to SettingsPresenter in the same order as the parameters.
     * GoogleSignInManager and PricingPlanHandler must be bound elsewhere in the same component.
     */
    @Provides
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
     * AuthService is bound to AuthServiceImpl and reaches the presenter under the parameter name
     * settingsInteractor.
     */
    @Provides
    fun provideSettingsInteractor(
        mainRepository: RemoteDataSource,
        rxSchedulers: RxSchedulers
    ): AuthService = AuthServiceImpl(mainRepository, rxSchedulers)

}
