/*
 * Dagger factory that asks NetworkModule.provideDefaultApi for an ApiErrorMapper; it takes no
 * other dependencies, and each get() calls the module again through resolveModule.
 */
package app.di;

import app.network.ApiErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDefaultApiFactory implements Factory<ApiErrorMapper> {
  private final NetworkModule module;

  public ProvideDefaultApiFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideDefaultApiFactory create(NetworkModule module) {
    return new ProvideDefaultApiFactory(module);
  }

  public static ApiErrorMapper resolveModule(NetworkModule module) {
    return provideDefaultApi(module);
  }

  public static ApiErrorMapper provideDefaultApi(NetworkModule instance) {
    // A null ApiErrorMapper leads to a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiErrorMapper get() {
    return resolveModule(module);
  }
}
