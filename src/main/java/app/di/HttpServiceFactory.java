/*
 * Each get() resolves the client, logging and cache providers and passes their values to
 * NetworkModule.provideUploadApi through getFromProviders and provideWithValues. No VideoUploadApi
 * is kept between calls, so every request reaches the module again.
 */
package app.di;

import httpcache.UploadCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import logging.UploadLogging;
import app.network.VideoUploadApi;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Supplies VideoUploadApi through NetworkModule.provideUploadApi from an OkHttpClient client, UploadLogging
 * and UploadCache. cacheProvider and interceptorProvider hold the logging and the cache, in that
 * order.
 */
public final class HttpServiceFactory implements Factory<VideoUploadApi> {
  private final NetworkModule module;

  /**
   * Supplies the OkHttpClient handed to the module as uploadClient.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<UploadLogging> cacheProvider;

  private final Provider<UploadCache> interceptorProvider;

  public HttpServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<UploadLogging> cacheProvider,
      Provider<UploadCache> interceptorProvider) {
    // Stored without null checks; a missing provider fails only when get() dereferences it.
    this.module = module;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public VideoUploadApi get() {
    return getFromProviders(module, clientProvider, cacheProvider, interceptorProvider);
  }

  public static HttpServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<UploadLogging> cacheProvider,
      Provider<UploadCache> interceptorProvider) {
    return new HttpServiceFactory(module, clientProvider, cacheProvider, interceptorProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideUploadApi(OkHttpClient uploadClient, UploadLogging logging, UploadCache cache)}.
   */
  public static VideoUploadApi getFromProviders(NetworkModule instance,
      Provider<OkHttpClient> clientProvider, Provider<UploadLogging> cacheProvider,
      Provider<UploadCache> interceptorProvider) {
    // Resolution order is client, logging, cache; if the client provider throws, neither of the
    // other two is queried and the module is not called.
    return provideWithValues(instance, clientProvider.get(), cacheProvider.get(), interceptorProvider.get());
  }

  /**
   * Proxies {@link NetworkModule#provideUploadApi(OkHttpClient uploadClient, UploadLogging logging, UploadCache cache)}.
   */
  public static VideoUploadApi provideWithValues(NetworkModule instance, OkHttpClient uploadClient,
      UploadLogging logging, UploadCache cache) {
    // checkNotNull returns a non-null VideoUploadApi unchanged and throws a NullPointerException
    // with this message otherwise.
    return Preconditions.checkNotNull(instance.provideUploadApi(uploadClient, logging, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
