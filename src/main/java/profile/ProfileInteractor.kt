/*
 * Declares the single asynchronous call that yields the current Profile.
 */
package profile

import io.reactivex.Single

/**
 * Loads the signed-in user's profile.
 */
interface ProfileInteractor {
    fun getProfile(): Single<Profile>
}
