/*
 * Supplies an AuthApi by handing an OkHttpClient, a Gson converter factory and an RxJava2
 * call-adapter factory to AuthModule.provideRefreshTokenApi. get forwards its three stored
 * providers to the static proxy, which resolves each one once per call and passes the concrete
 * objects to provideApiService. That method turns a null from the module into a
 * NullPointerException instead of returning it.
 */
package app.di;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import app.auth.AuthApi;
import retrofit2.converter.gson.GsonConverterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory<AuthApi> {
  private final AuthModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterProvider;

  /**
   * Supplies the RxJava2 call-adapter factory, which becomes the last argument to the module
   * method.
   */
  private final Provider<RxJava2CallAdapterFactory> authProvider;

  public ApiServiceFactory(AuthModule module, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> authProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.authProvider = authProvider;
  }

  @Override
  public AuthApi get() {
    return proxyProvideApiService(module, clientProvider, converterProvider, authProvider);
  }

  public static ApiServiceFactory create(AuthModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> authProvider) {
    return new ApiServiceFactory(module, clientProvider, converterProvider, authProvider);
  }

  public static AuthApi proxyProvideApiService(AuthModule instance,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> authProvider) {
    // Java evaluates arguments left to right, so the client is resolved before the converter and
    // the call-adapter factory; a provider that throws stops the later ones from running.
    return provideApiService(instance, clientProvider.get(), converterProvider.get(), authProvider.get());
  }

  public static AuthApi provideApiService(AuthModule instance, OkHttpClient client,
      GsonConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNull(instance.provideRefreshTokenApi(client, converterFactory, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
