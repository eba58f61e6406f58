/*
 * Runs the real client stack against a local StubBackend and reads the requests the backend logged
 * to see when auth steps in. The first test shows that one 401 triggers one login and one retry,
 * and that the saved token spares later calls the login. The second shows that, when logins are
 * always refused, the client stops after two and hands the 401 to the caller.
 */
package app.auth

import app.network.BackendStack
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import talnetia.viewcallz.App

/**
 * The main client's auth: a 401 gets an anonymous token through AuthSession, which is stored and
 * sent as the Bearer token; TokenAuthenticator gives up after two refreshes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TokenAuthenticatorTest {

    private lateinit var backend: StubBackend

    @After
    fun tearDown() {
        // Each test starts its own backend, so it is stopped here and its URL property cleared
        // before the next test runs.
        backend.stop()
        System.clearProperty(StubBackend.URL_PROPERTY)
    }

    @Test
    fun anonymousTokenIsRequestedOn401StoredAndSentAsBearer() {
        backend = StubBackend(StubBackend.Seed().account("user", "user").category(1, "Funny", "Funny", 1)).start()
        val stack = BackendStack(backend)

        // The first call has no token: it gets a 401, the client logs in, then the retried GET
        // succeeds.
        assertEquals(200, stack.videoApi.getVideoCategories().blockingGet().code())
        assertEquals(
            listOf("GET /api/categories/videos", "POST /api/authenticate", "GET /api/categories/videos"),
            backend.requests()
        )
        assertNotNull(stack.fileSystem.getUserData())

        backend.clearRequests()
        // The second call carries the stored token, so no login is made.
        assertEquals(200, stack.videoApi.getVideoCategories().blockingGet().code())
        assertEquals(listOf("GET /api/categories/videos"), backend.requests())
    }

    @Test
    fun givesUpAfterTwoRefreshesWhenTheTokenIsStillRefused() {
        // No "user" account: every anonymous login is refused, so no token is ever accepted.
        backend = StubBackend(StubBackend.Seed()).start()
        val stack = BackendStack(backend)

        assertEquals(401, stack.videoApi.getVideoCategories().blockingGet().code())
        assertEquals(
            listOf(
                "GET /api/categories/videos", "POST /api/authenticate",
                "GET /api/categories/videos", "POST /api/authenticate",
                "GET /api/categories/videos"
            ),
            backend.requests()
        )
    }
}
