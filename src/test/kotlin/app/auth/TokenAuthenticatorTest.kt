package app.auth

import app.di.AuthModule
import app.di.GoogleAuthModule
import app.di.NetworkModule
import app.network.VideoApi
import app.storage.AuthTokenResolver
import app.storage.FileSystem
import app.storage.SharedPreferencesStore
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import provider.MediaScanner
import talnetia.data.storage.FileSystemImpl
import talnetia.viewcallz.App

/**
 * The main client's auth: a 401 gets an anonymous token through AuthSession, which is stored and
 * sent as the Bearer token; TokenAuthenticator gives up after two refreshes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TokenAuthenticatorTest {

    private lateinit var backend: StubBackend
    private lateinit var fileSystem: FileSystem

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(StubBackend.URL_PROPERTY)
    }

    /** The VideoApi stack as NetworkModule and AuthModule build it, against the stand-in server. */
    private fun videoApi(seed: StubBackend.Seed): VideoApi {
        backend = StubBackend(seed).start().installAsBackend()
        val app = RuntimeEnvironment.getApplication() as App
        fileSystem = FileSystemImpl(app, app.contentResolver, SharedPreferencesStore(app), MediaScanner(app))
        val google = GoogleAuthModule()
        val gso = google.provideGoogleSignInOptions()
        val auth = AuthModule()
        val authApi = auth.provideRefreshTokenApi(
            auth.provideAuthHttpClient(auth.provideAuthLoggingInterceptor(), auth.provideAuthRequestInterceptor(fileSystem)),
            auth.provideConverterFactory(),
            auth.provideAuthCallAdapterFactory()
        )
        val session = auth.provideAuthHolder(
            authApi,
            google.provideGoogleAuthManager(app, gso, google.provideTokenRefresher(app, gso)),
            fileSystem
        )
        val tokenProvider = AuthTokenResolver(fileSystem)
        val network = NetworkModule()
        val client = network.provideOkHttpClient(
            network.provideLoggingInterceptor(),
            network.provideRequestInterceptor(fileSystem, network.provideCacheControl(), tokenProvider),
            auth.provideRefreshTokenAuthenticator(session, tokenProvider),
            network.provideCache(fileSystem)
        )
        return network.provideNetworkApi(client, network.provideGsonConverterFactory(), network.provideRxJava2CallAdapterFactory())
    }

    @Test
    fun anonymousTokenIsRequestedOn401StoredAndSentAsBearer() {
        val api = videoApi(StubBackend.Seed().account("user", "user").category(1, "Funny", "Funny", 1))

        assertEquals(200, api.getVideoCategories().blockingGet().code())
        assertEquals(
            listOf("GET /api/categories/videos", "POST /api/authenticate", "GET /api/categories/videos"),
            backend.requests()
        )
        assertNotNull(fileSystem.getUserData())

        backend.clearRequests()
        assertEquals(200, api.getVideoCategories().blockingGet().code())
        assertEquals(listOf("GET /api/categories/videos"), backend.requests())
    }

    @Test
    fun givesUpAfterTwoRefreshesWhenTheTokenIsStillRefused() {
        // No "user" account: every anonymous login is refused, so no token is ever accepted.
        val api = videoApi(StubBackend.Seed())

        assertEquals(401, api.getVideoCategories().blockingGet().code())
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
