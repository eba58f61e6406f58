/*
 * OkHttp Authenticator that re-authenticates after a challenge response. It retries the original
 * request with a Bearer header taken from TokenProvider.
 */
package app.auth

import app.storage.TokenProvider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val authHolder: AuthSession,
						 private val tokenProvider: TokenProvider) : Authenticator {

	/**
	 * Counts the given response plus its chain of prior responses. A first challenge gives 1, and
	 * each earlier retry adds one.
	 */
	private fun countPriorResponses(response: Response?): Int {
		var result = 1
		var priorResponse: Response? = response?.priorResponse

		while (priorResponse != null) {
			result++
			priorResponse = priorResponse.priorResponse
		}

		return result
	}

	/**
	 * Synchronized so that concurrent challenges re-authorise one at a time.
	 */
	@Synchronized
	override fun authenticate(route: Route?, response: Response): Request? {

		// With two earlier responses the count is 3, so null is returned and OkHttp passes the
		// failing response to the caller.
		if (countPriorResponses(response) >= 3) {
			return null
		}

		try {
			authHolder.authorise()
		} catch (e: Exception) {
			return null
		}

		val token = tokenProvider.getToken()

		return response.request.newBuilder().header("Authorization", "Bearer $token").build()
	}
}
