package auth

import app.data.RemoteDataSource
import io.reactivex.Single
import app.rx.RxSchedulers

class AuthServiceImpl(
    private val mainRepository: RemoteDataSource,
    private val rxSchedulers: RxSchedulers
) : AuthService {

    override fun getAccessToken(): String? {
        return mainRepository.getAuthToken()
    }

    override fun getUserEmail(): String {
        return mainRepository.getUserEmail()
    }

    /**
     * Returns getStoragePath() from the data source, not a phone-specific getter.
     */
    override fun getPhoneNumber(): String {
        return mainRepository.getStoragePath()
    }

    /**
     * Runs the Google sign-in request on the IO scheduler and delivers the result on the main
     * thread.
     */
    override fun authWithGoogle(token: String): Single<Boolean> {
        return mainRepository.isPhoneRegistered(token)
            .subscribeOn(rxSchedulers.ioThread())
            .observeOn(rxSchedulers.mainThread())
    }

    /**
     * Verified means the reported count is above zero; zero or negative yields false.
     */
    override fun isPhoneVerified(): Single<Boolean> {
        return mainRepository.getTotalVideoCount()
            .map { it.hasPositiveCount() }
            .subscribeOn(rxSchedulers.ioThread())
            .observeOn(rxSchedulers.mainThread())
    }

    private fun Int.hasPositiveCount(): Boolean {
        return this > 0
    }
}
