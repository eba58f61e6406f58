/*
 * Declares the calls the profile edit flow needs, from checking a photo up to the final save.
 */
package profile

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.data.network.models.response.UserProfileResponse

/**
 * Edits the signed-in user's profile: checks a picked photo, gives a new image Uri for the camera,
 * and saves the profile with its upload progress.
 */
interface EditProfileInteractor {
    fun isFileSizeValid(uri: Uri): Boolean
    fun getDefaultUri(): Uri
    /**
     * The Observable reports upload progress and the Single the saved profile, so a caller
     * subscribes to both; uri and photoState may be null.
     */
    fun saveUserProfile(
        name: String,
        webSite: String,
        twitterLink: String,
        fbLink: String,
        youtubeLink: String,
        instaLink: String,
        videoLink: String,
        uri: Uri?,
        photoState: String?
    ): Pair<Observable<Double>, Single<UserProfileResponse>>
}
