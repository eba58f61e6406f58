/*
 * Supplies a NotificationSink built by NotificationModule.provideCallNotification from a
 * NotificationManagerWrapper. get passes the stored provider to the static proxy, which resolves
 * the wrapper and calls provideConfig. If the module returns null, Preconditions.checkNotNull
 * throws a NullPointerException with the fixed message instead.
 */
package app.di;

import app.calls.NotificationManagerWrapper;
import app.calls.NotificationSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<NotificationSink> {
  private final NotificationModule module;

  /**
   * Supplies the NotificationManagerWrapper that is handed to the module method.
   */
  private final Provider<NotificationManagerWrapper> storeProvider;

  public ConfigFactory(NotificationModule module,
      Provider<NotificationManagerWrapper> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public NotificationSink get() {
    return proxyProvideConfig(module, storeProvider);
  }

  public static ConfigFactory create(NotificationModule module,
      Provider<NotificationManagerWrapper> storeProvider) {
    return new ConfigFactory(module, storeProvider);
  }

  public static NotificationSink proxyProvideConfig(NotificationModule instance,
      Provider<NotificationManagerWrapper> storeProvider) {
    // The wrapper is fetched anew on each get, and the module is asked again each time.
    return provideConfig(instance, storeProvider.get());
  }

  public static NotificationSink provideConfig(NotificationModule instance,
      NotificationManagerWrapper wrapper) {
    return Preconditions.checkNotNull(instance.provideCallNotification(wrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
