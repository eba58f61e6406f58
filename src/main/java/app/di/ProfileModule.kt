/*
 * Wires the profile screen: ProfilePresenter gets a ProfileInteractorImpl built on
 * GetUserProfileUseCase, plus a UserProfileCache. The GetUserProfileUseCase and ProfileInteractor
 * bindings repeat those in SettingsModule and ProfileEditModule. Because Dagger rejects duplicate
 * bindings for one type in a single component, these modules can only be installed in separate
 * components.
 */
package app.di

import app.data.RemoteDataSource
import app.mapper.UserProfileMapper2
import profile.GetUserProfileUseCase
import profile.ProfileInteractor
import profile.ProfileInteractorImpl
import app.state.UserProfileCache
import app.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.ProfilePresenter

@Module
class ProfileModule {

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

    @Provides
    fun provideProfilePresenter(
        profileInteractor: ProfileInteractor,
        userProfileCache: UserProfileCache
    ): ProfilePresenter = ProfilePresenter(profileInteractor, userProfileCache)

}
