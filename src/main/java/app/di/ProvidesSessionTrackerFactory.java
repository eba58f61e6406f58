/*
 * Supplies a KeyboardHelper by calling NotificationModule2.provideAppInfoProvider with the App
 * from appProvider. get() uses proxyProvide, which resolves the provider first. provide takes an
 * App directly. Preconditions.checkNotNull turns a null return into a NullPointerException with
 * the fixed message.
 */
package app.di;

import keyboard.KeyboardHelper;
import talnetia.viewcallz.App;

public final class ProvidesSessionTrackerFactory implements dagger.internal.Factory<KeyboardHelper> {
  private final NotificationModule2 module;

  private final javax.inject.Provider<App> appProvider;

  public ProvidesSessionTrackerFactory(NotificationModule2 module,
      javax.inject.Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ProvidesSessionTrackerFactory create(NotificationModule2 module,
      javax.inject.Provider<App> appProvider) {
    return new ProvidesSessionTrackerFactory(module, appProvider);
  }

  public static KeyboardHelper proxyProvide(NotificationModule2 instance,
      javax.inject.Provider<App> appProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAppInfoProvider(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyboardHelper provide(NotificationModule2 instance, App appProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAppInfoProvider(appProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is stored between calls, so each call resolves the App again and makes a new module
   * call.
   */
  @Override
  public KeyboardHelper get() {
    return proxyProvide(module, appProvider);
  }
}
