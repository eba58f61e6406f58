/*
 * Retrofit endpoints that trade credentials for a token. Each call returns the raw Response, so
 * the caller sees the status code and error body.
 */
package app.auth

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import talnetia.data.network.models.TokenDataModel
import talnetia.data.network.models.UserTokenDataModel
import talnetia.data.network.models.response.UserIdTokenResponse
import retrofit2.Response

interface AuthApi {
	@POST("authenticate")
	fun authenticate(@Body userTokenDataModel: UserTokenDataModel): Single<Response<UserIdTokenResponse>>
	/**
	 * This is the same endpoint as VideoApi.authenticateWithGoogle.
	 */
	@POST("authenticate/google")
	fun authenticateGoogleToken(@Body tokenDataModel: TokenDataModel): Single<Response<UserIdTokenResponse>>
}
