package app.di;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the auth RxJava2CallAdapterFactory. It has no dependencies beyond the module, and
 * each get() calls the module method again.
 */
public final class ProvideAuthCallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final AuthModule module;

  public ProvideAuthCallAdapterFactoryFactory(AuthModule module) {
    this.module = module;
  }

  public static ProvideAuthCallAdapterFactoryFactory create(AuthModule module) {
    return new ProvideAuthCallAdapterFactoryFactory(module);
  }

  public static RxJava2CallAdapterFactory resolveProvider(AuthModule module) {
    return provideAuthCallAdapterFactory(module);
  }

  public static RxJava2CallAdapterFactory provideAuthCallAdapterFactory(AuthModule instance) {
    // A null from the module method fails fast with this message.
    return Preconditions.checkNotNull(instance.provideAuthCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return resolveProvider(module);
  }
}
