package app.di;

import app.auth.TokenAuthenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.c_2;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.u_2;
import okhttp3.x_2;

/**
 * Dagger factory for the x_2 client. Every get() builds a new instance; no caching happens here,
 * so any scoping must come from a wrapper around this factory.
 */
public final class HttpClientFactory2 implements Factory<x_2> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<u_2> clientProvider;

  /**
   * Despite the field name, this provider supplies the TokenAuthenticator passed as the third
   * argument to provideOkHttpClient.
   */
  private final Provider<TokenAuthenticator> cacheProvider;

  private final Provider<c_2> certificateProvider;

  public HttpClientFactory2(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<u_2> clientProvider,
      Provider<TokenAuthenticator> cacheProvider,
      Provider<c_2> certificateProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.certificateProvider = certificateProvider;
  }

  public static HttpClientFactory2 create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<u_2> clientProvider,
      Provider<TokenAuthenticator> cacheProvider,
      Provider<c_2> certificateProvider) {
    return new HttpClientFactory2(module, loggingInterceptorProvider, clientProvider, cacheProvider, certificateProvider);
  }

  public static x_2 resolveProviders(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<u_2> clientProvider,
      Provider<TokenAuthenticator> cacheProvider,
      Provider<c_2> certificateProvider) {
    // All four providers are resolved eagerly and in argument order on every call, so each get()
    // also pulls fresh dependencies unless those providers are scoped.
    return provideHttpClient(module, loggingInterceptorProvider.get(), clientProvider.get(), cacheProvider.get(), certificateProvider.get());
  }

  public static x_2 provideHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      u_2 client,
      TokenAuthenticator cache,
      c_2 certificatePinner) {
    // A null result from provideOkHttpClient fails here with a NullPointerException carrying this
    // message instead of reaching injection sites.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, client, cache, certificatePinner), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public x_2 get() {
    return resolveProviders(module, loggingInterceptorProvider, clientProvider, cacheProvider, certificateProvider);
  }
}
