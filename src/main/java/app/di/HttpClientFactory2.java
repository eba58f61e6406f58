/*
 * Dagger factory for an OkHttpClient assembled by NetworkModule.provideOkHttpClient from a logging
 * interceptor, a plain Interceptor, a TokenAuthenticator and an okhttp3 Cache. get() forwards the
 * four stored providers to resolveProviders, which resolves each one and hands the values to
 * provideHttpClient, where the module result is checked for null.
 */
package app.di;

import app.auth.TokenAuthenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
/**
 * Dagger factory for the OkHttpClient client. Every get() builds a new instance; no caching happens here,
 * so any scoping must come from a wrapper around this factory.
 */
public final class HttpClientFactory2 implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Supplies the Interceptor passed as the module's second argument.
   */
  private final Provider<Interceptor> clientProvider;

  /**
   * Supplies the TokenAuthenticator, passed to the module as its third argument under the
   * parameter name cache.
   */
  private final Provider<TokenAuthenticator> cacheProvider;

  /**
   * Supplies the okhttp3 Cache, passed as the fourth argument under the parameter name
   * certificatePinner.
   */
  private final Provider<Cache> certificateProvider;

  public HttpClientFactory2(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> clientProvider,
      Provider<TokenAuthenticator> cacheProvider,
      Provider<Cache> certificateProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.certificateProvider = certificateProvider;
  }

  public static HttpClientFactory2 create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> clientProvider,
      Provider<TokenAuthenticator> cacheProvider,
      Provider<Cache> certificateProvider) {
    return new HttpClientFactory2(module, loggingInterceptorProvider, clientProvider, cacheProvider, certificateProvider);
  }

  public static OkHttpClient resolveProviders(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> clientProvider,
      Provider<TokenAuthenticator> cacheProvider,
      Provider<Cache> certificateProvider) {
    // All four providers are resolved on every call, in this order, before the module method runs;
    // none of them is wrapped in a Lazy.
    return provideHttpClient(module, loggingInterceptorProvider.get(), clientProvider.get(), cacheProvider.get(), certificateProvider.get());
  }

  public static OkHttpClient provideHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      Interceptor client,
      TokenAuthenticator cache,
      Cache certificatePinner) {
    // A null client results in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, client, cache, certificatePinner), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return resolveProviders(module, loggingInterceptorProvider, clientProvider, cacheProvider, certificateProvider);
  }
}
