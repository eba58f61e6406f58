/*
 * Supplies CallTimer by calling CallModule.provideCallDurationHelper. proxyProvide and provide
 * make the identical call, and Preconditions.checkNotNull turns a null return into a
 * NullPointerException with the fixed message.
 */
package app.di;

import app.calling.CallTimer;

public final class ProvidesCallEventBusFactory implements dagger.internal.Factory<CallTimer> {
  private final CallModule module;

  public ProvidesCallEventBusFactory(CallModule module) {
    this.module = module;
  }

  public static ProvidesCallEventBusFactory create(CallModule module) {
    return new ProvidesCallEventBusFactory(module);
  }

  public static CallTimer proxyProvide(CallModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCallDurationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CallTimer provide(CallModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCallDurationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching, so every call invokes the module again.
   */
  @Override
  public CallTimer get() {
    return proxyProvide(module);
  }
}
