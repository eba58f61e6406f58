/*
 * Adds threading to GetUserProfileUseCase and nothing else.
 */
package profile

import app.rx.RxSchedulers
import io.reactivex.Single

/**
 * Loads the profile in the background and delivers it on the main thread.
 */
class ProfileInteractorImpl(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val rxSchedulers: RxSchedulers,
) : ProfileInteractor {

    /**
     * subscribeOn runs the request on the io scheduler; observeOn then delivers both success and
     * error on the main thread.
     */
    override fun getProfile(): Single<Profile> =
        getUserProfileUseCase.execute()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
}
