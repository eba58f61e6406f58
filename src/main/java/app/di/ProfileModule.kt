package app.di

import app.data.RemoteDataSource
import app.mapper.UserProfileMapper2
import app.profile.GetUserProfileUseCase
import app.profileinfo.ProfileInteractor
import app.profileinfo.ProfileInteractorImpl
import app.state.UserProfileCache
import app.rx.RxSchedulers
import talnetia.viewcallz.presenter.ProfilePresenter

/**
 * Factory methods for the profile screen.
 */
class ProfileModule {

    /**
     * SettingsModule and ProfileEditModule hold the same factory, so a changed use case has to be
     * updated in all three.
     */
    fun provideGetUserProfileUseCase(
        repository: RemoteDataSource,
        userProfileMapper: UserProfileMapper2
    ): GetUserProfileUseCase = GetUserProfileUseCase(repository, userProfileMapper)

    fun provideProfileInteractor(
        getUserProfileUseCase: GetUserProfileUseCase,
        rxSchedulers: RxSchedulers
    ): ProfileInteractor = ProfileInteractorImpl(getUserProfileUseCase, rxSchedulers)

    fun provideProfilePresenter(
        profileInteractor: ProfileInteractor,
        userProfileCache: UserProfileCache
    ): ProfilePresenter = ProfilePresenter(profileInteractor, userProfileCache)

}
