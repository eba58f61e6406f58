/*
 * Checks Google sign-in from Settings, the profile screen it leads to, and saving a new name.
 * signedIn builds the run, opens Settings and signs in with a token that the seed knows as a
 * Google user. The tests then tap through to the profile or its editor and read both the screen
 * and the stub server's record. A profile with no name leads straight to editing, and a save that
 * cannot reach the server must stay on the editor without an unhandled Rx error.
 */
package talnetia.viewcallz.ui.fragments

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import backend.StubBackend
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import talnetia.viewcallz.R

/**
 * Google sign-in from Settings, then the profile it opens and its editing, against the server.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var run: AccountRun

    @After
    fun tearDown() = run.finish()

    /**
     * The token must match a googleUser in the seed, as each test's arguments show.
     */
    private fun signedIn(seed: StubBackend.Seed, token: String) {
        run = AccountRun(seed)
        run.openSettings()
        run.signInWithGoogle(token)
    }

    private fun text(id: Int) = run.main.findViewById<TextView>(id).text.toString()

    /**
     * The navigation destination shown by the main host, or null if there is none.
     */
    private fun screen() = Navigation.findNavController(run.main, R.id.mainNavHostFragment).currentDestination?.id

    private fun editName(name: String) {
        run.main.findViewById<EditText>(R.id.editProfileNameEt).setText(name)
        run.click(R.id.editProfileSaveBtn)
    }

    @Test
    fun signingInWithGoogleStartsAServerSessionAndShowsTheName() {
        signedIn(StubBackend.Seed().googleUser("jane").profile("jane", "Jane Doe"), "jane")

        // The sign-in must reach the server's Google authentication endpoint, not just the Google
        // client.
        assertTrue(run.browse.backend.requests().any { it.startsWith("POST /api/authenticate/google") })
        assertEquals("Jane Doe", text(R.id.profileNameTv))
    }

    @Test
    fun theProfileShowsTheSignedInUsersName() {
        signedIn(StubBackend.Seed().googleUser("jane").profile("jane", "Jane Doe"), "jane")

        run.click(R.id.profileLayout)

        assertEquals(R.id.profileFragment, screen())
        assertEquals("Jane Doe", text(R.id.fragmentProfileCategoryName))
    }

    @Test
    fun anEmptyProfileLeadsToEditing() {
        // The seed gives this user no profile.
        signedIn(StubBackend.Seed().googleUser("newbie"), "newbie")

        run.click(R.id.profileLayout)

        assertEquals(R.id.profileEditFragment, screen())
    }

    @Test
    fun aNewNameIsSavedOnTheServerAndShownOnTheProfile() {
        signedIn(StubBackend.Seed().googleUser("jane").profile("jane", "Jane Doe"), "jane")
        run.click(R.id.profileLayout)
        run.click(R.id.fragmentProfileAvatar)
        assertEquals("Jane Doe", text(R.id.editProfileNameEt))

        editName("Ann")

        // The name is checked on the server's record, so saving locally alone would fail this.
        assertEquals("Ann", run.browse.backend.profileOf("jane").name)
        assertEquals(R.id.profileFragment, screen())
        assertEquals("Ann", text(R.id.fragmentProfileCategoryName))
    }

    @Test
    fun aSaveThatCannotReachTheServerKeepsTheEditing() {
        signedIn(StubBackend.Seed().googleUser("jane").profile("jane", "Jane Doe"), "jane")
        run.click(R.id.profileLayout)
        run.click(R.id.fragmentProfileAvatar)
        // Stopped after the editor opens, so only the save fails to reach the server.
        run.browse.backend.stop()
        // On the phone an error that no subscriber handles ends the app.
        val unhandled = mutableListOf<Throwable>()
        // Set before the save so any error that no subscriber handled is collected here instead of
        // being thrown.
        RxJavaPlugins.setErrorHandler { unhandled += it }

        editName("Ann")

        // No unhandled errors, the editor still shown and a toast: the failure was handled on
        // screen.
        assertEquals(emptyList<Throwable>(), unhandled)
        assertEquals(R.id.profileEditFragment, screen())
        assertEquals(run.main.getString(R.string.error_image_creation), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNameMustBeOneToThirtyCharactersLong() {
        signedIn(StubBackend.Seed().googleUser("jane").profile("jane", "Jane Doe"), "jane")
        run.click(R.id.profileLayout)
        run.click(R.id.fragmentProfileAvatar)
        // Earlier requests are cleared, so the check below covers only these two saves.
        run.browse.backend.clearRequests()

        editName("")
        assertEquals("The name must be from 1 to 30 characters long", run.main.findViewById<EditText>(R.id.editProfileNameEt).error?.toString())
        // 31 characters is one over the limit, the same way "" is one under it.
        editName("x".repeat(31))
        assertEquals("The name must be from 1 to 30 characters long", run.main.findViewById<EditText>(R.id.editProfileNameEt).error?.toString())

        // Neither invalid name may send a request, and the server keeps the old name.
        assertTrue(run.browse.backend.requests().none { it.contains("author-customs") })
        assertEquals("Jane Doe", run.browse.backend.profileOf("jane").name)
    }
}
