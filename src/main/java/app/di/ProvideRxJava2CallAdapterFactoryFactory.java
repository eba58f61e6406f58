package app.di;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the RxJava2CallAdapterFactory produced by
 * NetworkModule.provideRxJava2CallAdapterFactory. It shares its result type with the auth variant,
 * so each binding must stay distinct.
 */
public final class ProvideRxJava2CallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public ProvideRxJava2CallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideRxJava2CallAdapterFactoryFactory create(NetworkModule module) {
    return new ProvideRxJava2CallAdapterFactoryFactory(module);
  }

  public static RxJava2CallAdapterFactory resolveModule(NetworkModule module) {
    return provideRxJava2CallAdapterFactory(module);
  }

  public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory(NetworkModule instance) {
    // A null from the module method throws with the given message.
    return Preconditions.checkNotNull(instance.provideRxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return resolveModule(module);
  }
}
