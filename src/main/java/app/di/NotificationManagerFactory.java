/*
 * Dagger factory that gets a NotificationManager from AppModule.provideNotificationManager, using
 * the App supplied by an injected provider. Each get() resolves the App and calls the module
 * again; this class keeps no result, so any reuse of one manager comes from the module or from
 * scoping around the factory.
 */
package app.di;

import android.app.NotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public NotificationManagerFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static NotificationManagerFactory create(AppModule module,
      Provider<App> appProvider) {
    return new NotificationManagerFactory(module, appProvider);
  }

  public static NotificationManager resolveProvider(
      AppModule module,
      Provider<App> appProvider) {
    return provideNotificationManager(module, appProvider.get());
  }

  public static NotificationManager provideNotificationManager(AppModule instance, App app) {
    // Null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNotificationManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManager get() {
    return resolveProvider(module, appProvider);
  }
}
