/*
 * Gets a fresh auth token, synchronously, and stores it through FileSystem. If Google sign-in is
 * active, a Google access token is exchanged for a server token and saved as the Google token.
 * Otherwise a default UserTokenDataModel is posted and the result is saved as user data.
 */
package app.auth

import io.reactivex.Single
import io.reactivex.SingleSource
import logging.Logger
import talnetia.data.network.models.TokenDataModel
import talnetia.data.network.models.UserTokenDataModel
import talnetia.data.network.models.response.UserIdTokenResponse
import app.signin.GoogleSignInManager
import app.storage.FileSystem
import retrofit2.Response

class AuthSession(private val networkInterface: AuthApi,
                  private val googleAuthManager: GoogleSignInManager,
                  private val fileSystem: FileSystem) {

	private fun obtainAuthToken(): Single<Response<UserIdTokenResponse>> {
		// Both checks must pass. A session reported as signed in but with no account falls back to
		// the plain endpoint.
		return if (googleAuthManager.isSignedIn() && googleAuthManager.getSignedInAccount() != null) {
			googleAuthManager.getAccessToken()
					.flatMap(::requestGoogleToken)
					.doOnSuccess(::storeGoogleToken)
					.doOnError(::logAuthError)
		} else {
			// Errors on this branch are not logged here, but they still reach authorise.
			networkInterface.authenticate(UserTokenDataModel())
					.doOnSuccess(::storeNetworkToken)
		}
	}

	private fun requestGoogleToken(tokenId: String): SingleSource<Response<UserIdTokenResponse>> {
		return networkInterface.authenticateGoogleToken(TokenDataModel(tokenId))
	}

	private fun storeGoogleToken(result: Response<UserIdTokenResponse>) {
		// A missing body, such as on an error status, stores an empty string.
		fileSystem.setGoogleToken(result.body()?.token ?: "")
	}

	private fun logAuthError(e1: Throwable) {
		Logger.logError(e1, "authorise onError")
	}

	private fun storeNetworkToken(result: Response<UserIdTokenResponse>) {
		fileSystem.setUserData(result.body()?.token ?: "")
	}

	/**
	 * blockingGet blocks the calling thread and rethrows any stream error, so callers must run it
	 * off the main thread and catch failures.
	 */
	fun authorise() {
		obtainAuthToken()
				.blockingGet()
	}
}
