/*
 * Supplies RxSchedulers by calling NetworkModule.provideRxSchedulers on every get(). proxyProvide
 * and provide make the same null-checked call, and a null return becomes a NullPointerException
 * carrying the given message.
 */
package app.di;

import app.rx.RxSchedulers;

public final class ProvidesAppSettingsFactory implements dagger.internal.Factory<RxSchedulers> {
  private final NetworkModule module;

  public ProvidesAppSettingsFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvidesAppSettingsFactory create(NetworkModule module) {
    return new ProvidesAppSettingsFactory(module);
  }

  public static RxSchedulers proxyProvide(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxSchedulers provide(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No instance is kept, so repeated calls reach the module each time.
   */
  @Override
  public RxSchedulers get() {
    return proxyProvide(module);
  }
}
