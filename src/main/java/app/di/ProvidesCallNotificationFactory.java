package app.di;

import android.app.NotificationManager;

import app.calls.BitmapSource;
import app.calls.NotificationManagerWrapper;
import talnetia.viewcallz.App;
import talnetia.viewcallz.system.ResourceManager;

/**
 * Factory for NotificationManagerWrapper; the NotificationManager goes in as a lazy handle, not a
 * resolved instance.
 */
public final class ProvidesCallNotificationFactory implements bc.b_2<NotificationManagerWrapper> {
  private final NotificationModule2 module;

  private final bd.a_2<App> appProvider;

  private final bd.a_2<ResourceManager> resourceManagerProvider;

  private final bd.a_2<NotificationManager> notificationManagerProvider;

  private final bd.a_2<BitmapSource> notificationBuilderProvider;

  public ProvidesCallNotificationFactory(NotificationModule2 module,
      bd.a_2<App> appProvider,
      bd.a_2<ResourceManager> resourceManagerProvider,
      bd.a_2<NotificationManager> notificationManagerProvider,
      bd.a_2<BitmapSource> notificationBuilderProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
  }

  public static ProvidesCallNotificationFactory create(NotificationModule2 module,
      bd.a_2<App> appProvider,
      bd.a_2<ResourceManager> resourceManagerProvider,
      bd.a_2<NotificationManager> notificationManagerProvider,
      bd.a_2<BitmapSource> notificationBuilderProvider) {
    return new ProvidesCallNotificationFactory(module, appProvider, resourceManagerProvider, notificationManagerProvider, notificationBuilderProvider);
  }

  public static NotificationManagerWrapper proxyProvide(NotificationModule2 instance,
      bd.a_2<App> appProvider,
      bd.a_2<ResourceManager> resourceManagerProvider,
      bd.a_2<NotificationManager> notificationManagerProvider,
      bd.a_2<BitmapSource> notificationBuilderProvider) {
    // bc.a_2.a wraps the provider instead of calling get(), so the system NotificationManager is
    // not obtained at construction time; the other three are resolved now.
    return bc.d_2.c(instance.provideNotificationsManager(appProvider.get(), resourceManagerProvider.get(), bc.a_2.a(notificationManagerProvider), notificationBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This variant expects the caller to pass the lazy handle itself, matching the module's
   * parameter type.
   */
  public static NotificationManagerWrapper provide(NotificationModule2 instance, App appProvider,
      ResourceManager resourceManagerProvider,
      ac.a_2<NotificationManager> notificationManagerProvider,
      BitmapSource notificationBuilderProvider) {
    return bc.d_2.c(instance.provideNotificationsManager(appProvider, resourceManagerProvider, notificationManagerProvider, notificationBuilderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManagerWrapper get() {
    return proxyProvide(module, appProvider, resourceManagerProvider, notificationManagerProvider, notificationBuilderProvider);
  }
}
