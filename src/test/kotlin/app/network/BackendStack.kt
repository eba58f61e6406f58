/*
 * Wires the app's network objects by calling the DI modules' provider methods in dependency order.
 * The file system comes first, then the token resolver, Google sign-in, the auth API and session,
 * and last the main OkHttp client and VideoApi. The backend is installed before anything is built,
 * so every client picks up its address. Tests then use videoApi and fileSystem.
 */
package app.network

import app.auth.AuthSession
import app.di.AuthModule
import app.di.GoogleAuthModule
import app.di.NetworkModule
import app.storage.AuthTokenResolver
import app.storage.FileSystem
import app.storage.SharedPreferencesStore
import backend.StubBackend
import org.robolectric.RuntimeEnvironment
import provider.MediaScanner
import talnetia.data.storage.FileSystemImpl
import talnetia.viewcallz.App

/**
 * The app's network objects, built the way the DI modules build them, against a
 * started stand-in backend (whose address is set as backend.url before anything is built).
 */
class BackendStack(backend: StubBackend) {
    val app = RuntimeEnvironment.getApplication() as App
    val fileSystem: FileSystem
    val videoApi: VideoApi

    init {
        // This has to come before any client or Retrofit instance is built below.
        backend.installAsBackend()
        fileSystem = FileSystemImpl(app, app.contentResolver, SharedPreferencesStore(app), MediaScanner(app))
        val tokenProvider = AuthTokenResolver(fileSystem)
        val google = GoogleAuthModule()
        val gso = google.provideGoogleSignInOptions()
        val googleAuthManager = google.provideGoogleAuthManager(app, gso, google.provideTokenRefresher(app, gso))
        val auth = AuthModule()
        // The auth API gets its own client with only logging and a request interceptor, without
        // the refresh authenticator that the main client gets.
        val authApi = auth.provideRefreshTokenApi(
            auth.provideAuthHttpClient(auth.provideAuthLoggingInterceptor(), auth.provideAuthRequestInterceptor(fileSystem)),
            auth.provideConverterFactory(),
            auth.provideAuthCallAdapterFactory()
        )
        val session: AuthSession = auth.provideAuthHolder(authApi, googleAuthManager, fileSystem)
        val network = NetworkModule()
        // The authenticator is given the session and the token resolver. The main client gets it
        // together with the request interceptor, logging and a cache stored through the file
        // system.
        val authenticator = auth.provideRefreshTokenAuthenticator(session, tokenProvider)
        val interceptor = network.provideRequestInterceptor(fileSystem, network.provideCacheControl(), tokenProvider)
        val cache = network.provideCache(fileSystem)
        videoApi = network.provideNetworkApi(
            network.provideOkHttpClient(network.provideLoggingInterceptor(), interceptor, authenticator, cache),
            network.provideGsonConverterFactory(),
            network.provideRxJava2CallAdapterFactory()
        )
    }
}
