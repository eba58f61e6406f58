/*
 * Wires profile editing. ProfileEditPresenter drives EditProfileInteractorImpl, which combines
 * RemoteDataSource, a file-size check and GetUserProfileUseCase. The presenter keeps its state in
 * UserProfileCache and two small caches. NewPhotoPathCache and PhotoStateCache are import aliases
 * of UriState and TextState, so the last two providers actually bind those types.
 */
package app.di

import app.state.UriState as NewPhotoPathCache
import app.state.TextState as PhotoStateCache
import app.state.UserProfileCache
import app.data.RemoteDataSource
import app.filesize.CheckFileSizeUseCase
import app.mapper.UserProfileMapper2
import profile.EditProfileInteractor
import profile.GetUserProfileUseCase
import app.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import app.storage.FileSystem
import talnetia.domain.interactors.edit_profile.EditProfileInteractorImpl
import talnetia.viewcallz.presenter.ProfileEditPresenter
import talnetia.viewcallz.system.ResourceManager

@Module
class ProfileEditModule {

    @Provides
    fun provideEditProfileInteractor(
        videoRepository: RemoteDataSource,
        checkFileSizeUseCase: CheckFileSizeUseCase,
        getUserProfileUseCase: GetUserProfileUseCase,
        rxSchedulers: RxSchedulers
    ): EditProfileInteractor = EditProfileInteractorImpl(
        videoRepository,
        checkFileSizeUseCase,
        getUserProfileUseCase,
        rxSchedulers
    )

    /**
     * The arguments are reordered relative to this method's parameters. The interactor goes first,
     * then UserProfileCache, the new photo path cache and the photo state cache, following the
     * presenter's constructor.
     */
    @Provides
    fun provideProfileEditPresenter(
        newPhotoPathCache: NewPhotoPathCache,
        editProfileInteractor: EditProfileInteractor,
        photoStateCache: PhotoStateCache,
        userProfileCache: UserProfileCache,
        resourceManager: ResourceManager
    ): ProfileEditPresenter = ProfileEditPresenter(
        editProfileInteractor,
        userProfileCache,
        newPhotoPathCache,
        photoStateCache,
        resourceManager
    )

    @Provides
    fun provideGetUserProfileUseCase(
        repository: RemoteDataSource,
        userProfileMapper: UserProfileMapper2
    ): GetUserProfileUseCase = GetUserProfileUseCase(repository, userProfileMapper)

    /**
     * The bounds are megabyte values by name, from 0.0 to 10.0. A 12 MB file, for example, lies
     * above the upper bound. How each boundary value itself is treated is decided inside
     * CheckFileSizeUseCase.
     */
    @Provides
    fun provideCheckFileSizeUseCase(
        fileSystem: FileSystem
    ): CheckFileSizeUseCase {
        val minSizeInMb = 0.0
        val maxSizeInMb = 10.0

        return CheckFileSizeUseCase(
            fileSystem,
            minSizeInMb,
            maxSizeInMb
        )
    }

    /**
     * Each injection gets a fresh UriState and TextState. A presenter built here therefore starts
     * with empty caches of its own rather than shared ones.
     */
    @Provides
    fun provideNewPhotoPathCache(): NewPhotoPathCache = NewPhotoPathCache()

    @Provides
    fun providePhotoStateCache(): PhotoStateCache = PhotoStateCache()

}
