/*
 * Builds the OkHttpClient that NetworkModule.provideUploadHttpClient returns, for Dagger
 * injection. get() passes the stored module and four providers to proxyProvide. proxyProvide
 * resolves the providers in argument order: logging interceptor, interceptor, TokenAuthenticator,
 * then Cache. It then hands the four results to the module method. provide does the same call with
 * values the caller has already resolved. Both paths wrap the result in
 * Preconditions.checkNotNull, which throws NullPointerException with the given message if the
 * module returns null.
 */
package app.di;

import app.auth.TokenAuthenticator;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Factory for the upload OkHttpClient, built from logging, an interceptor, an authenticator and a
 * cache (its provider is named for a connection pool).
 */
public final class ProvidesApiClientFactory implements dagger.internal.Factory<okhttp3.OkHttpClient> {
  /**
   * The module whose provideUploadHttpClient builds the client. It is kept for the factory's
   * lifetime so that get() can be called many times.
   */
  private final NetworkModule module;

  private final javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final javax.inject.Provider<okhttp3.Interceptor> interceptorProvider;

  /**
   * Despite its name, this supplies the TokenAuthenticator, which is passed third to
   * provideUploadHttpClient. The argument position binds it, not the field name.
   */
  private final javax.inject.Provider<TokenAuthenticator> apiCacheProvider;

  private final javax.inject.Provider<okhttp3.Cache> connectionPoolProvider;

  public ProvidesApiClientFactory(NetworkModule module,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<okhttp3.Interceptor> interceptorProvider,
      javax.inject.Provider<TokenAuthenticator> apiCacheProvider,
      javax.inject.Provider<okhttp3.Cache> connectionPoolProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiCacheProvider = apiCacheProvider;
    this.connectionPoolProvider = connectionPoolProvider;
  }

  /**
   * Same as the constructor. The providers are only stored, so nothing is resolved until get() or
   * proxyProvide runs.
   */
  public static ProvidesApiClientFactory create(NetworkModule module,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<okhttp3.Interceptor> interceptorProvider,
      javax.inject.Provider<TokenAuthenticator> apiCacheProvider,
      javax.inject.Provider<okhttp3.Cache> connectionPoolProvider) {
    return new ProvidesApiClientFactory(module, loggingInterceptorProvider, interceptorProvider, apiCacheProvider, connectionPoolProvider);
  }

  /**
   * Java evaluates arguments left to right. If one provider's get() throws, the later providers
   * are not resolved and provideUploadHttpClient is not called.
   */
  public static okhttp3.OkHttpClient proxyProvide(NetworkModule instance,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<okhttp3.Interceptor> interceptorProvider,
      javax.inject.Provider<TokenAuthenticator> apiCacheProvider,
      javax.inject.Provider<okhttp3.Cache> connectionPoolProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideUploadHttpClient(loggingInterceptorProvider.get(), interceptorProvider.get(), apiCacheProvider.get(), connectionPoolProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * For callers that already hold all four dependencies; the only thing added around the module
   * call is the null check.
   */
  public static okhttp3.OkHttpClient provide(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptorProvider, okhttp3.Interceptor interceptorProvider,
      TokenAuthenticator apiCacheProvider, okhttp3.Cache connectionPoolProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideUploadHttpClient(loggingInterceptorProvider, interceptorProvider, apiCacheProvider, connectionPoolProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here, so every call resolves all four providers again and builds a client
   * through a fresh module call.
   */
  @Override
  public okhttp3.OkHttpClient get() {
    return proxyProvide(module, loggingInterceptorProvider, interceptorProvider, apiCacheProvider, connectionPoolProvider);
  }
}
