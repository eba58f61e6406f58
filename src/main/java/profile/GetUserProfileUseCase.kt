/*
 * Wraps one remote call and maps its response to a Profile.
 */
package profile

import app.data.RemoteDataSource
import app.mapper.UserProfileMapper2
import io.reactivex.Single

/**
 * Fetches the user's author profile from the server; a response without a name gives an
 * EmptyProfile.
 */
class GetUserProfileUseCase(
    private val repository: RemoteDataSource,
    private val userProfileMapper: UserProfileMapper2,
) {

    /**
     * getUserEmail is read inside map, only once the response arrives; a null email is passed to
     * the mapper as an empty string.
     */
    fun execute(): Single<Profile> =
        repository.getMyAuthorProfile()
            .map { userProfileMapper.toUserProfile(it, repository.getUserEmail().orEmpty()) }
}
