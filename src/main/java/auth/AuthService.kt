package auth

import cc.r_2

/**
 * Account access for the signed-in user; the two checks return r_2 streams.
 */
interface AuthService {
    fun getAccessToken(): String

    fun getUserEmail(): String

    fun getPhoneNumber(): String

    fun authWithGoogle(token: String): r_2<Boolean>

    fun isPhoneVerified(): r_2<Boolean>
}
