package app.auth

import cc.r_2
import oh.a_2
import oh.o_2
import talnetia.data.network.models.TokenDataModel
import talnetia.data.network.models.UserTokenDataModel
import talnetia.data.network.models.response.UserIdTokenResponse
import retrofit2.Response

/**
 * Endpoints that issue user tokens, used by AuthSession.
 */
interface AuthApi {
	@o_2("authenticate")
	fun authenticate(@a_2 userTokenDataModel: UserTokenDataModel): r_2<Response<UserIdTokenResponse>>
	@o_2("authenticate/google")
	fun authenticateGoogleToken(@a_2 tokenDataModel: TokenDataModel): r_2<Response<UserIdTokenResponse>>
}
