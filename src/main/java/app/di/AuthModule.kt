/*
 * Builds a separate Retrofit client for the token-refresh API, plus the session and authenticator
 * that use it. Every network binding here carries the "auth" qualifier, which keeps this OkHttp
 * client, converter, call adapter and request interceptor apart from the unqualified ones used for
 * ordinary API calls. Requests from this client take their bearer token from FileSystem.
 * TokenAuthenticator is built on the AuthSession created over this API, and NetworkModule attaches
 * it to the main clients.
 */
package app.di

import app.auth.AuthSession
import app.auth.AuthApi as RefreshTokenApi
import app.auth.TokenAuthenticator
import logging.Logger
import app.signin.GoogleSignInManager
import app.storage.FileSystem
import app.network.backendUrl
import app.storage.TokenProvider
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named

@Module
class AuthModule {

    @Provides
    fun provideAuthHolder(networkInterface: RefreshTokenApi, googleAuthManager: GoogleSignInManager, fileSystem: FileSystem): AuthSession =
        AuthSession(networkInterface, googleAuthManager, fileSystem)

    /**
     * The return type is inferred. TokenAuthenticator is bound without a qualifier, which is the
     * type NetworkModule's clients inject as their OkHttp authenticator.
     */
    @Provides
    fun provideRefreshTokenAuthenticator(authHolder: AuthSession, tokenProvider: TokenProvider) =
        TokenAuthenticator(authHolder, tokenProvider)

    @Provides
    @Named("auth")
    fun provideConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    @Provides
    @Named("auth")
    fun provideAuthLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * No authenticator is set on this client, so a 401 from the refresh endpoint goes back to the
     * caller instead of being passed into TokenAuthenticator.
     */
    @Provides
    @Named("auth")
    fun provideAuthHttpClient(
        @Named("auth") loggingInterceptor: HttpLoggingInterceptor,
        @Named("auth") requestInterceptor: Interceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(requestInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    fun provideRefreshTokenApi(@Named("auth") okHttpClient: OkHttpClient,
                               @Named("auth") converterFactory: GsonConverterFactory,
                               @Named("auth") rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): RefreshTokenApi =
            Retrofit.Builder()
                    .baseUrl(backendUrl("https://api.backend.example/api/"))
                    .addCallAdapterFactory(rxJava2CallAdapterFactory)
                    .addConverterFactory(converterFactory)
                    .client(okHttpClient)
                    .build()
                    .create(RefreshTokenApi::class.java)

    @Provides
    @Named("auth")
    fun provideAuthRequestInterceptor(
        fileSystem: FileSystem
    ): Interceptor {
        return Interceptor { chain -> addAuthHeader(fileSystem, chain) }
    }

    @Provides
    @Named("auth")
    fun provideAuthCallAdapterFactory() = RxJava2CallAdapterFactory.create()

    /**
     * header() replaces any value already set for these names, so every request through this
     * client carries a JSON content type and the stored token. The token is read again on each
     * request, so a newly saved token applies from the next call.
     */
    private fun addAuthHeader(
        fileSystem: FileSystem,
        chain: Interceptor.Chain
    ): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val token = fileSystem.getAuthToken()

        val bearToken = "Bearer $token"

        Logger.logRequest("request with token")

        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("Authorization", bearToken)

        return chain.proceed(requestBuilder.build())
    }
}
