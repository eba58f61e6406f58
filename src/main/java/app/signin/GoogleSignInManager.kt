/*
 * Wraps Google Sign-In: it opens the sign-in screen from a fragment, turns the finished sign-in
 * task into an ID token, reads the cached account and signs out, all built from the same
 * GoogleSignInOptions. Access tokens do not come from the account but from the injected
 * TokenRefresher.
 */
package app.signin

import androidx.fragment.app.Fragment
import io.reactivex.Single
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import timber.log.Timber
import talnetia.utils.auth.TokenRefresher
import talnetia.viewcallz.App

class GoogleSignInManager(
        private val app: App,
        private val gso: GoogleSignInOptions,
        private val tokenRefresher: TokenRefresher
) {
    fun getSignedInAccount(): GoogleSignInAccount? {
        return GoogleSignIn.getLastSignedInAccount(app)
    }

    fun getAccessToken(): Single<String> = tokenRefresher.refreshToken()

    fun parseSignInResult(completedTask: Task<GoogleSignInAccount>): String? {
        try {
            // getResult rethrows a failed task's error as ApiException, which is caught below;
            // even on success the ID token may still be null.
            val account = completedTask.getResult(ApiException::class.java)
            return account?.idToken
        } catch (e: ApiException) {
            Timber.w("signInResult: failed code=${e.statusCode}")
            return null
        }
    }

    fun isSignedIn(): Boolean = getSignedInAccount() != null

    fun startSignIn(fragment: Fragment) {
        val activity = fragment.activity

        if(activity != null) {
            val client: GoogleSignInClient = GoogleSignIn.getClient(activity, gso)
            // 201 is the request code, so the fragment's onActivityResult must check for it; with
            // no attached activity nothing is launched and the caller is not told.
            fragment.startActivityForResult(client.signInIntent, 201)
        }
    }

    fun signOut(): Task<Void?> {
        val client: GoogleSignInClient = GoogleSignIn.getClient(app, gso)
        return client.signOut()
    }
}
