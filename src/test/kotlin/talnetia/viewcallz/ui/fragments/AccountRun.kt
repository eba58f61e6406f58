/*
 * Builds on BrowseRun for tests of account features. It makes the phone-app setting readable and
 * launches MainActivity once, then offers click and settle helpers. signInWithGoogle clicks the
 * sign-in button and captures the request it started. It then builds an account from the given
 * token, stores it, and returns RESULT_OK to that request. finish resets billing and the stored
 * sign-in before BrowseRun's own teardown.
 */
package talnetia.viewcallz.ui.fragments

import android.app.Activity
import android.content.Intent
import android.telecom.TelecomManager
import android.view.View
import backend.StubBackend
import com.android.billingclient.api.PlayBillingStandIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.MainActivity

/**
 * The app on a later start for the account jobs: Home, then Settings, where Google's sign-in is
 * played by the test with the account it is given.
 */
class AccountRun(seed: StubBackend.Seed) {
    /**
     * Property initializers and the init block run in the order they are written. So the backend
     * exists first and the dialer package is set before main is launched on the line below the
     * init block.
     */
    val browse = BrowseRun(seed)

    init {
        // Settings reads which app is the phone app.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java))
            .setDefaultDialerPackage("com.android.dialer")
    }

    /**
     * This is launched only after the init block, so Settings sees the dialer package from its
     * first read.
     */
    val main: MainActivity = browse.launchMain()

    /** Billing answers on the coroutine threads: wait for what they post to the screen. */
    fun settleUntil(done: () -> Boolean) {
        // The wait is capped at 5 seconds. If done never becomes true, the method returns after
        // about that long and the caller's assertion fails.
        val end = System.currentTimeMillis() + 5000
        browse.settle(main)
        while (!done() && System.currentTimeMillis() < end) {
            // The 10 ms sleep gives the coroutine threads time to post; each loop then runs what
            // reached the main looper.
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // A final settle lays out whatever the posted results changed.
        browse.settle(main)
    }

    fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        browse.settle(main)
    }

    /**
     * Settings opens from ivHelp.
     */
    fun openSettings() = click(R.id.ivHelp)

    /** Google's sign-in screen, played by the test: it answers with this account and keeps it signed in. */
    fun signInWithGoogle(idToken: String) {
        click(R.id.signInBtn)
        // The request is read right after the click, so it is the one the sign-in click started.
        val request = shadowOf(main).nextStartedActivityForResult
        // The account's expiry is one hour from now, in seconds. Its other fields are built from
        // idToken, so each token gives a distinct account.
        val account = GoogleSignInAccount.zaa(
            "id-$idToken", idToken, "$idToken@example.com", idToken, null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "obf-$idToken", HashSet<Scope>()
        )
        // What Google's sign-in screen does with the account: the library's own store (zbn) keeps it.
        zbn.zbc(main).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        // The result is delivered for the captured request's intent, with the account under the
        // "googleSignInAccount" extra.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        browse.settle(main)
    }

    fun finish() {
        PlayBillingStandIn.own(null)
        zbn.zbc(main).zbd()
        browse.finish()
    }
}
