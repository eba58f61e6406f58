/*
 * Saves edits to the user's profile through the remote data source and reports upload progress
 * apart from the final result. saveUserProfile builds a UserProfile from the form fields and
 * starts the update. A callback pushes each progress percentage into a fresh PublishSubject, which
 * is returned paired with the result Single. Success completes that subject and failure errors it,
 * so the progress stream ends with the upload. Both streams work on the io scheduler and deliver
 * on the main thread.
 */
package talnetia.domain.interactors.edit_profile

import android.net.Uri
import app.data.RemoteDataSource
import app.filesize.CheckFileSizeUseCase
import io.reactivex.Observable
import io.reactivex.Single
import profile.EditProfileInteractor
import profile.GetUserProfileUseCase
import talnetia.data.network.models.response.UserProfileResponse
import talnetia.viewcallz.model.UserProfile
import app.rx.RxSchedulers
import io.reactivex.subjects.PublishSubject
class EditProfileInteractorImpl(
    private val repository: RemoteDataSource,
    private val checkFileSizeUseCase: CheckFileSizeUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val rxSchedulers: RxSchedulers
) : EditProfileInteractor {
    /**
     * Delegates entirely to the size-limit use case, so the limit itself is set there.
     */
    override fun isFileSizeValid(uri: Uri): Boolean {
        return checkFileSizeUseCase.isWithinSizeLimit(uri)
    }

    /**
     * The fallback Uri comes straight from the repository's storage Uri.
     */
    override fun getDefaultUri(): Uri = repository.getStorageUri()

    override fun saveUserProfile(
        name: String,
        webSite: String,
        twitterLink: String,
        fbLink: String,
        youtubeLink: String,
        instaLink: String,
        videoLink: String,
        uri: Uri?,
        photoState: String?
    ): Pair<Observable<Double>, Single<UserProfileResponse>> {
        // The second constructor argument is always an empty string, and photoState is passed
        // through as imageName without checks.
        val profile = UserProfile(
            name = name,
            "",
            imageName = photoState,
            facebookLink = fbLink,
            instagramLink = instaLink,
            officialSite = webSite,
            twitterLink = twitterLink,
            vimeoLink = videoLink,
            youtubeLink = youtubeLink
        )
        // A new subject per call keeps each save's progress apart. It replays nothing, so
        // percentages emitted before the progress stream is subscribed are lost.
        val rxSubject: PublishSubject<Double> = PublishSubject.create()
        // Nothing runs until the returned Single is subscribed. The doOn hooks only close the
        // progress stream, and the error still reaches the Single's subscriber.
        val resultObservable = repository
            .updateUserProfile(profile, uri) { percent -> rxSubject.onNext(percent) }
            .doOnSuccess { response -> onSaveSuccess(rxSubject, response) }
            .doOnError { e -> onSaveError(rxSubject, e) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
        // Progress is emitted on whatever thread calls the callback, and observeOn moves delivery
        // to the main thread.
        val progressObservable = rxSubject
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
        return Pair(progressObservable, resultObservable)
    }

    companion object {
        private fun onSaveSuccess(rxSubject: PublishSubject<Double>, response: UserProfileResponse) {
            rxSubject.onComplete()
        }

        private fun onSaveError(rxSubject: PublishSubject<Double>, e: Throwable) {
            rxSubject.onError(e)
            rxSubject.onComplete()
        }
    }
}
