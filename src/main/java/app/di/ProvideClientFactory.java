/*
 * Dagger factory that yields an okhttp3 Interceptor built by NetworkModule from a FileSystem, a
 * CacheControl and a TokenProvider. get() hands its stored providers to resolveProviders, which
 * resolves them and passes the values on to provideClient; that method calls the module and
 * null-checks the result. Nothing is cached, so each get() yields whatever the module returns for
 * that call.
 */
package app.di;

import app.storage.FileSystem;
import app.storage.TokenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
/**
 * Dagger factory for the Interceptor value. Note that it delegates to provideRequestInterceptor, not to a
 * method named after the factory.
 */
public final class ProvideClientFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<FileSystem> firstProvider;

  /**
   * Supplies the CacheControl that reaches the module under the parameter name okHttpDependency.
   */
  private final Provider<CacheControl> secondProvider;

  private final Provider<TokenProvider> thirdProvider;

  public ProvideClientFactory(NetworkModule module,
      Provider<FileSystem> firstProvider,
      Provider<CacheControl> secondProvider,
      Provider<TokenProvider> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ProvideClientFactory create(NetworkModule module,
      Provider<FileSystem> firstProvider,
      Provider<CacheControl> secondProvider,
      Provider<TokenProvider> thirdProvider) {
    return new ProvideClientFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static Interceptor resolveProviders(
      NetworkModule module,
      Provider<FileSystem> firstProvider,
      Provider<CacheControl> secondProvider,
      Provider<TokenProvider> thirdProvider) {
    // The three providers are resolved eagerly in order on every call: FileSystem, CacheControl, then
    // TokenProvider.
    return provideClient(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  /**
   * Static path for callers that already hold the three values; they must be in the order
   * FileSystem, CacheControl, TokenProvider, matching provideRequestInterceptor.
   */
  public static Interceptor provideClient(
      NetworkModule instance,
      FileSystem fileSystem,
      CacheControl okHttpDependency,
      TokenProvider tokenProvider) {
    // A null interceptor from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRequestInterceptor(fileSystem, okHttpDependency, tokenProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return resolveProviders(module, firstProvider, secondProvider, thirdProvider);
  }
}
