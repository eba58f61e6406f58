/*
 * Supplies an OkHttpClient made by AuthModule.provideAuthHttpClient from an HttpLoggingInterceptor
 * and a second Interceptor. get forwards both providers to the static proxy, which resolves them
 * and calls provideHttpClient, where a null client from the module is turned into a
 * NullPointerException. CallClientFactory produces an Interceptor, so it fits the second
 * provider's type.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final AuthModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Supplies the plain okhttp3 Interceptor passed second to the module, under the parameter name
   * cache.
   */
  private final Provider<Interceptor> cacheProvider;

  public HttpClientFactory(AuthModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> cacheProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideHttpClient(module, loggingInterceptorProvider, cacheProvider);
  }

  public static HttpClientFactory create(AuthModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> cacheProvider) {
    return new HttpClientFactory(module, loggingInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient proxyProvideHttpClient(AuthModule instance,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> cacheProvider) {
    // The logging interceptor is resolved before the other interceptor, and both are resolved on
    // every get.
    return provideHttpClient(instance, loggingInterceptorProvider.get(), cacheProvider.get());
  }

  public static OkHttpClient provideHttpClient(AuthModule instance,
      HttpLoggingInterceptor loggingInterceptor, Interceptor cache) {
    return Preconditions.checkNotNull(instance.provideAuthHttpClient(loggingInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
