package auth

import io.reactivex.Single
/**
 * Account access for the signed-in user; the two checks return Single streams.
 */
interface AuthService {
    fun getAccessToken(): String?

    fun getUserEmail(): String

    fun getPhoneNumber(): String

    fun authWithGoogle(token: String): Single<Boolean>

    fun isPhoneVerified(): Single<Boolean>
}
