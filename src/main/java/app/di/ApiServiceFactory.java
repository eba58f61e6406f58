package app.di;

import app.adapter.CallAdapterFactory;
import app.auth.AuthApi;
import app.converter.ConverterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies AuthApi from AuthModule.provideRefreshTokenApi. It is built from a client, a converter
 * factory and a call adapter factory, and is rebuilt on every get().
 */
public final class ApiServiceFactory implements Factory<AuthApi> {
  private final AuthModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ConverterFactory> converterProvider;

  private final Provider<CallAdapterFactory> authProvider;

  public ApiServiceFactory(AuthModule module, Provider<OkHttpClient> clientProvider,
      Provider<ConverterFactory> converterProvider,
      Provider<CallAdapterFactory> authProvider) {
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
      Provider<ConverterFactory> converterProvider,
      Provider<CallAdapterFactory> authProvider) {
    return new ApiServiceFactory(module, clientProvider, converterProvider, authProvider);
  }

  public static AuthApi proxyProvideApiService(AuthModule instance,
      Provider<OkHttpClient> clientProvider,
      Provider<ConverterFactory> converterProvider,
      Provider<CallAdapterFactory> authProvider) {
    // The client is resolved first, then the converter, then the call adapter. This matches the
    // module parameter order, and each provider's scope decides sharing.
    return provideApiService(instance, clientProvider.get(), converterProvider.get(), authProvider.get());
  }

  public static AuthApi provideApiService(AuthModule instance, OkHttpClient client,
      ConverterFactory converterFactory, CallAdapterFactory callAdapterFactory) {
    // A null API from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRefreshTokenApi(client, converterFactory, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
