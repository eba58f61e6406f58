/*
 * Builds the HTTP stack for the main and upload APIs. One request interceptor adds a JSON content
 * type, a bearer token from TokenProvider and a short cache policy to every request. Both OkHttp
 * clients share that interceptor, the singleton disk Cache and TokenAuthenticator, and they differ
 * only in read timeout. The Retrofit services are created over the same base URL with Gson
 * conversion and RxJava2 call adapters. A video proxy cache and a network checker are provided
 * alongside them.
 */
package app.di

import android.net.http.HttpResponseCache
import app.auth.TokenAuthenticator
import app.calls.NetworkChecker
import logging.Logger
import app.network.ApiErrorMapper
import app.network.VideoApi as NetworkInterface
import app.network.VideoUploadApi as UploadInterface
import app.network.backendUrl
import app.rx.RxSchedulers
import app.storage.FileSystem
import app.storage.TokenProvider
import com.danikula.videocache.HttpProxyCacheServer
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import talnetia.viewcallz.App
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
class NetworkModule {
    @Provides
    fun provideGson(): Gson = Gson()

    @Provides
    fun provideGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    /**
     * Each line the interceptor emits goes to Logger.logHttp through logMessage; the BODY level
     * includes headers and full bodies.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { message -> logMessage(message) }
                .apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
    }

    /**
     * A proxy server for video streaming that keeps its files in the app cache directory and trims
     * them to at most 25 files.
     */
    @Provides
    fun provideFileCacheConfig(app: App): HttpProxyCacheServer =
            HttpProxyCacheServer.Builder(app)
                    .maxCacheFilesCount(25)
                    .cacheDirectory(app.cacheDir)
                    .build()

    @Provides
    fun provideNetworkManager(app: App): NetworkChecker =
            NetworkChecker(app)

    @Provides
    fun provideNetworkApi(okHttpClient: OkHttpClient,
                          converterFactory: GsonConverterFactory,
                          rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): NetworkInterface =
            Retrofit.Builder()
                    .baseUrl(backendUrl("https://api.backend.example/api/"))
                    .addCallAdapterFactory(rxJava2CallAdapterFactory)
                    .addConverterFactory(converterFactory)
                    .client(okHttpClient)
                    .build()
                    .create(NetworkInterface::class.java)

    /**
     * The unqualified client behind the main API. TokenAuthenticator gives OkHttp a chance to
     * retry a request after a 401 response, and the request interceptor, as an application
     * interceptor, runs before the cache is consulted.
     */
    @Provides
    fun provideOkHttpClient(
            loggingInterceptor: HttpLoggingInterceptor,
            requestInterceptor: Interceptor,
            authenticator: TokenAuthenticator,
            cache: Cache
    ): OkHttpClient {
        return OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(requestInterceptor)
                .authenticator(authenticator)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Besides building the interceptor, this installs a platform HttpResponseCache, capped at 100
     * MiB (104857600 bytes), in a url_connection subfolder of the cache directory. That cache
     * serves HttpURLConnection, not these OkHttp clients.
     */
    @Provides
    fun provideRequestInterceptor(
            fileSystem: FileSystem,
            cacheControl: CacheControl,
            tokenProvider: TokenProvider
    ): Interceptor {
        HttpResponseCache.install(File(fileSystem.getCacheDirectory(), "url_connection"), 104857600L)
        return Interceptor { chain -> addAuthHeaders(tokenProvider, cacheControl, chain) }
    }

    /**
     * This is a singleton so both clients share one Cache over the cache directory, limited to 100
     * MiB.
     */
    @Provides
    @Singleton
    fun provideCache(fileSystem: FileSystem): Cache =
            Cache(fileSystem.getCacheDirectory(), 104857600L)

    /**
     * This policy is sent with every request. OkHttp caps freshness at 1 minute and then allows 2
     * more minutes of staleness, so with a long server max-age, a cached response up to about 3
     * minutes old can be served without the network.
     */
    @Provides
    fun provideCacheControl(): CacheControl =
            CacheControl.Builder().maxAge(1, TimeUnit.MINUTES)
                    .maxStale(2, TimeUnit.MINUTES)
                    .build()

    @Provides
    @Singleton
    fun provideDefaultApi(): ApiErrorMapper = ApiErrorMapper()

    @Provides
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory =
            RxJava2CallAdapterFactory.create()

    @Provides
    fun provideRxSchedulers(): RxSchedulers =
            RxSchedulers()

    /**
     * Same setup as the main client except for a 600 s read timeout, so a slow server reply to a
     * large upload does not fail after 10 s. The "upload" qualifier keeps this client from
     * replacing the unqualified one.
     */
    @Provides
    @Named("upload")
    fun provideUploadHttpClient(
            loggingInterceptor: HttpLoggingInterceptor,
            requestInterceptor: Interceptor,
            authenticator: TokenAuthenticator,
            cache: Cache
    ): OkHttpClient {
        return OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(requestInterceptor)
                .authenticator(authenticator)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    fun provideUploadApi(@Named("upload") okHttpClient: OkHttpClient,
                         converterFactory: GsonConverterFactory,
                         rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): UploadInterface =
            Retrofit.Builder()
                    .baseUrl(backendUrl("https://api.backend.example/api/"))
                    .addCallAdapterFactory(rxJava2CallAdapterFactory)
                    .addConverterFactory(converterFactory)
                    .client(okHttpClient)
                    .build()
                    .create(UploadInterface::class.java)

    private fun logMessage(message: String) {
        Logger.logHttp(message)
    }

    /**
     * The token is fetched per request, so a token refreshed by the authenticator is picked up on
     * the next call. header() overwrites existing Content-Type and Authorization values, and
     * cacheControl() replaces any Cache-Control header.
     */
    private fun addAuthHeaders(
            tokenProvider: TokenProvider,
            cacheControl: CacheControl,
            chain: Interceptor.Chain
    ): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val token = tokenProvider.getToken()

        val bearToken = "Bearer $token"

        Logger.logRequest("request with token")

        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("Authorization", bearToken)
        requestBuilder.cacheControl(cacheControl)

        return chain.proceed(requestBuilder.build())
    }

}
