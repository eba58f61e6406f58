/*
 * Creates the NotificationManagerWrapper that NotificationModule2.provideNotificationsManager
 * returns. Its inputs are the App, a ResourceManager, the system NotificationManager and a
 * BitmapSource. Only the NotificationManager reaches the module as a dagger.Lazy rather than as a
 * value. get() forwards the stored providers to proxyProvide. provide is the variant for callers
 * that already hold the App, ResourceManager and BitmapSource, plus a Lazy for the manager.
 * Preconditions.checkNotNull turns a null return from the module into a NullPointerException.
 */
package app.di;

import android.app.NotificationManager;

import app.calls.BitmapSource;
import app.calls.NotificationManagerWrapper;
import talnetia.viewcallz.App;
import talnetia.viewcallz.system.ResourceManager;

public final class ProvidesCallNotificationFactory implements dagger.internal.Factory<NotificationManagerWrapper> {
  private final NotificationModule2 module;

  /**
   * The App instance is passed first to the module method.
   */
  private final javax.inject.Provider<App> appProvider;

  private final javax.inject.Provider<ResourceManager> resourceManagerProvider;

  private final javax.inject.Provider<NotificationManager> notificationManagerProvider;

  /**
   * Named for a notification builder, but it supplies the BitmapSource that is passed last to
   * provideNotificationsManager.
   */
  private final javax.inject.Provider<BitmapSource> notificationBuilderProvider;

  public ProvidesCallNotificationFactory(NotificationModule2 module,
      javax.inject.Provider<App> appProvider,
      javax.inject.Provider<ResourceManager> resourceManagerProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<BitmapSource> notificationBuilderProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
  }

  public static ProvidesCallNotificationFactory create(NotificationModule2 module,
      javax.inject.Provider<App> appProvider,
      javax.inject.Provider<ResourceManager> resourceManagerProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<BitmapSource> notificationBuilderProvider) {
    return new ProvidesCallNotificationFactory(module, appProvider, resourceManagerProvider, notificationManagerProvider, notificationBuilderProvider);
  }

  public static NotificationManagerWrapper proxyProvide(NotificationModule2 instance,
      javax.inject.Provider<App> appProvider,
      javax.inject.Provider<ResourceManager> resourceManagerProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<BitmapSource> notificationBuilderProvider) {
    // DoubleCheck.lazy wraps the provider instead of calling get(), so the system NotificationManager is
    // not obtained at construction time; the other three are resolved now.
    return dagger.internal.Preconditions.checkNotNull(instance.provideNotificationsManager(appProvider.get(), resourceManagerProvider.get(), dagger.internal.DoubleCheck.lazy(notificationManagerProvider), notificationBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Unlike proxyProvide, this takes a dagger.Lazy instead of a Provider. The caller chooses how
   * the manager is deferred, and the module receives that Lazy unchanged.
   */
  public static NotificationManagerWrapper provide(NotificationModule2 instance, App appProvider,
      ResourceManager resourceManagerProvider,
      dagger.Lazy<NotificationManager> notificationManagerProvider,
      BitmapSource notificationBuilderProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideNotificationsManager(appProvider, resourceManagerProvider, notificationManagerProvider, notificationBuilderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call resolves the App, ResourceManager and BitmapSource providers again and calls the
   * module again. Nothing is cached at this level.
   */
  @Override
  public NotificationManagerWrapper get() {
    return proxyProvide(module, appProvider, resourceManagerProvider, notificationManagerProvider, notificationBuilderProvider);
  }
}
