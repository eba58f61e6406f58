/*
 * Gets a Google ID token through silent sign-in and returns it as an RxJava Single. refreshToken
 * stores a new SingleSubject in tokenSubject and calls connect. connect blocks until the API
 * client connects, then runs silentSignIn. The sign-in result arrives at once or through a
 * callback, and it completes that subject with the token or an error.
 */
package talnetia.utils.auth

import android.content.Context
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import logging.Logger

class TokenRefresher(context: Context, gso: GoogleSignInOptions) {

    /**
     * Built on first use, then reused by every later refresh.
     */
    private val mGoogleApiClient by lazy {
        GoogleApiClient.Builder(context)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
    }

    /**
     * Holds the latest request. It is null before the first refreshToken call, and a finished
     * subject stays here until the next request replaces it.
     */
    private var tokenSubject: SingleSubject<String>? = null

    private fun connect() {
        Logger.log("connect")
        // Blocks the calling thread until the attempt ends, so refreshToken blocks too.
        val result = mGoogleApiClient.blockingConnect()

        if (result.isSuccess) {
            silentSignIn()
            Logger.log("connect result.isSuccess")
        } else {
            onSilentLoginError("connection error: ${result.errorCode} ${result.errorMessage}")
        }
    }

    private fun onSilentLoginError(error: String) {
        Logger.log("onSilentLoginError $error")
        // Only the most recent subject receives the error.
        tokenSubject?.onError(Exception(error))
    }

    private fun onSilentLoginSuccess(result: GoogleSignInResult) {
        Logger.log("onSilentLoginSuccess ${result.signInAccount?.email}")
        // A missing account or token ends the request with an error
        (result.signInAccount?.idToken?.let { tokenSubject?.onSuccess(it) }
            ?: tokenSubject?.onError(Exception("token is null")))
            ?: tokenSubject?.onError(Exception("token is null"))
    }

    private fun silentSignIn() {
        Logger.log("silentSignIn")
        val pendingResult = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient)
        // A cached sign-in can be ready at once. Otherwise completion comes later through the
        // callback.
        if (pendingResult.isDone) {
            onSilentLoginSuccess(pendingResult.get())
            Logger.log("pendingResult.isDone")
        } else {
            Logger.log("pendingResult set ResultCallback")
            pendingResult.setResultCallback { onSilentLoginSuccess(it) }
        }
    }

    /**
     * The lock also covers connect, so a concurrent caller waits until the current connect
     * returns.
     */
    @Synchronized
    fun refreshToken(): Single<String> {
        // A subject with neither value nor error is still waiting, so the caller joins that
        // request. A finished subject is replaced by a new one.
        tokenSubject?.let { if (!it.hasValue() && !it.hasThrowable()) return it }
        val subject = SingleSubject.create<String>()
        Logger.log("refreshToken")
        tokenSubject = subject
        connect()
        return subject
    }

}
