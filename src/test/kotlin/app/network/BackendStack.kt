package app.network

import app.auth.AuthSession
import app.data.RemoteDataSource
import app.data.form.FormDataConverter
import app.di.AuthModule
import app.di.DataModule
import app.di.GoogleAuthModule
import app.di.NetworkModule
import app.mapper.AuthorMapper
import app.mapper.CategoryMapper
import app.mapper.EmptyCategoryJsonMapper
import app.mapper.FileUrlMapper
import app.mapper.LocalVideoCardMapper
import app.mapper.SaveVideoRequestMapper
import app.mapper.UserProfileMapper
import app.mapper.VideoContentMapper
import app.storage.AuthTokenResolver
import app.storage.FileSystem
import app.storage.SharedPreferencesStore
import backend.StubBackend
import codec.UrlDecoder
import download.rx.ContactRepository
import download.rx.ContactSource
import org.robolectric.RuntimeEnvironment
import provider.MediaScanner
import proxy.VideoCacheProxy
import talnetia.data.storage.FileSystemImpl
import talnetia.viewcallz.App
import talnetia.viewcallz.system.ResourceManager

/**
 * The app's network and repository objects, built the way the DI modules build them, against a
 * started stand-in backend (whose address is set as backend.url before anything is built).
 */
class BackendStack(backend: StubBackend) {
    val app = RuntimeEnvironment.getApplication() as App
    val fileSystem: FileSystem
    val videoApi: VideoApi
    val repository: RemoteDataSource

    init {
        backend.installAsBackend()
        fileSystem = FileSystemImpl(app, app.contentResolver, SharedPreferencesStore(app), MediaScanner(app))
        val tokenProvider = AuthTokenResolver(fileSystem)
        val google = GoogleAuthModule()
        val gso = google.provideGoogleSignInOptions()
        val googleAuthManager = google.provideGoogleAuthManager(app, gso, google.provideTokenRefresher(app, gso))
        val auth = AuthModule()
        val authApi = auth.provideRefreshTokenApi(
            auth.provideAuthHttpClient(auth.provideAuthLoggingInterceptor(), auth.provideAuthRequestInterceptor(fileSystem)),
            auth.provideConverterFactory(),
            auth.provideAuthCallAdapterFactory()
        )
        val session: AuthSession = auth.provideAuthHolder(authApi, googleAuthManager, fileSystem)
        val network = NetworkModule()
        val authenticator = auth.provideRefreshTokenAuthenticator(session, tokenProvider)
        val interceptor = network.provideRequestInterceptor(fileSystem, network.provideCacheControl(), tokenProvider)
        val cache = network.provideCache(fileSystem)
        videoApi = network.provideNetworkApi(
            network.provideOkHttpClient(network.provideLoggingInterceptor(), interceptor, authenticator, cache),
            network.provideGsonConverterFactory(),
            network.provideRxJava2CallAdapterFactory()
        )
        val uploadApi = network.provideUploadApi(
            network.provideUploadHttpClient(network.provideLoggingInterceptor(), interceptor, authenticator, cache),
            network.provideGsonConverterFactory(),
            network.provideRxJava2CallAdapterFactory()
        )

        val data = DataModule()
        val database = data.provideAppDatabase(app)
        val rxDownloader = ContactRepository(app, tokenProvider)
        val dataManager = data.provideVideoRepository(
            videoApi,
            uploadApi,
            data.provideDatabaseAgent(
                data.provideServerVideoDao(database),
                data.providePhoneVideoDao(database),
                data.provideLocalVideoDao(database),
                data.provideVideoUriDao(database)
            ),
            ContactSource(rxDownloader),
            rxDownloader,
            fileSystem,
            googleAuthManager,
            VideoCacheProxy(network.provideFileCacheConfig(app), app)
        )
        val gson = network.provideGson()
        val fileUrlMapper = FileUrlMapper(UrlDecoder())
        repository = data.provideMainRepository(
            dataManager,
            LocalVideoCardMapper(),
            VideoContentMapper(AuthorMapper(), fileUrlMapper, EmptyCategoryJsonMapper(gson), CategoryMapper(ResourceManager(app))),
            UserProfileMapper(),
            SaveVideoRequestMapper(),
            FormDataConverter(app.contentResolver, gson),
            network.provideDefaultApi(),
            fileUrlMapper
        )
    }
}
