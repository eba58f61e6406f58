package app.di;

import app.auth.TokenAuthenticator;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Factory for the upload HTTP client, typed by a short-named okhttp3 class, built from logging, an
 * interceptor, an authenticator and a pool-typed provider.
 */
public final class ProvidesApiClientFactory implements bc.b_2<okhttp3.x_2> {
  private final NetworkModule module;

  private final bd.a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final bd.a_2<okhttp3.u_2> interceptorProvider;

  private final bd.a_2<TokenAuthenticator> apiCacheProvider;

  private final bd.a_2<okhttp3.c_2> connectionPoolProvider;

  public ProvidesApiClientFactory(NetworkModule module,
      bd.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      bd.a_2<okhttp3.u_2> interceptorProvider,
      bd.a_2<TokenAuthenticator> apiCacheProvider,
      bd.a_2<okhttp3.c_2> connectionPoolProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiCacheProvider = apiCacheProvider;
    this.connectionPoolProvider = connectionPoolProvider;
  }

  public static ProvidesApiClientFactory create(NetworkModule module,
      bd.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      bd.a_2<okhttp3.u_2> interceptorProvider,
      bd.a_2<TokenAuthenticator> apiCacheProvider,
      bd.a_2<okhttp3.c_2> connectionPoolProvider) {
    return new ProvidesApiClientFactory(module, loggingInterceptorProvider, interceptorProvider, apiCacheProvider, connectionPoolProvider);
  }

  public static okhttp3.x_2 proxyProvide(NetworkModule instance,
      bd.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      bd.a_2<okhttp3.u_2> interceptorProvider,
      bd.a_2<TokenAuthenticator> apiCacheProvider,
      bd.a_2<okhttp3.c_2> connectionPoolProvider) {
    // Each get() asks the module for a new client; argument order must match
    // provideUploadHttpClient, and a null client fails with the message.
    return bc.d_2.c(instance.provideUploadHttpClient(loggingInterceptorProvider.get(), interceptorProvider.get(), apiCacheProvider.get(), connectionPoolProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Variant with resolved values in the same order; same null check.
   */
  public static okhttp3.x_2 provide(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptorProvider, okhttp3.u_2 interceptorProvider,
      TokenAuthenticator apiCacheProvider, okhttp3.c_2 connectionPoolProvider) {
    return bc.d_2.c(instance.provideUploadHttpClient(loggingInterceptorProvider, interceptorProvider, apiCacheProvider, connectionPoolProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.x_2 get() {
    return proxyProvide(module, loggingInterceptorProvider, interceptorProvider, apiCacheProvider, connectionPoolProvider);
  }
}
