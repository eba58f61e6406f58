/*
 * Supplies a VideoApi by passing an OkHttpClient, a Gson converter factory and an RxJava2
 * call-adapter factory to NetworkModule.provideNetworkApi. get forwards the three providers to the
 * static proxy, which resolves each one and calls providePaymentClient. There a null result from
 * the module becomes a NullPointerException with the fixed message. Its inputs match
 * ApiServiceFactory's, but it goes through NetworkModule and yields a VideoApi instead of an
 * AuthApi.
 */
package app.di;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import app.network.VideoApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class PaymentClientFactory implements Factory<VideoApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterProvider;

  /**
   * Supplies the RxJava2 call-adapter factory, the last module argument.
   */
  private final Provider<RxJava2CallAdapterFactory> authProvider;

  public PaymentClientFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> authProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.authProvider = authProvider;
  }

  @Override
  public VideoApi get() {
    return proxyProvidePaymentClient(module, clientProvider, converterProvider, authProvider);
  }

  public static PaymentClientFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> authProvider) {
    return new PaymentClientFactory(module, clientProvider, converterProvider, authProvider);
  }

  public static VideoApi proxyProvidePaymentClient(NetworkModule instance,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> authProvider) {
    // The client is resolved first, then the converter factory, then the call-adapter factory,
    // once each per get.
    return providePaymentClient(instance, clientProvider.get(), converterProvider.get(), authProvider.get());
  }

  public static VideoApi providePaymentClient(NetworkModule instance, OkHttpClient client,
      GsonConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNull(instance.provideNetworkApi(client, converterFactory, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
