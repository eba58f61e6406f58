/*
 * Each get() resolves the App from appProvider and runs it through getFromProviders and then
 * provideWithValues, which makes the module call.
 */
package app.di;

import app.calls.WakeLockManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.App;
import javax.inject.Provider;

/**
 * Supplies WakeLockManager through AppModule.provideDeviceInfo from the App.
 */
public final class AppServiceFactory2 implements Factory<WakeLockManager> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppServiceFactory2(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public WakeLockManager get() {
    return getFromProviders(module, appProvider);
  }

  public static AppServiceFactory2 create(AppModule module,
      Provider<App> appProvider) {
    return new AppServiceFactory2(module, appProvider);
  }

  /**
   * Proxies {@link AppModule#provideDeviceInfo(App app)}.
   */
  public static WakeLockManager getFromProviders(AppModule instance,
      Provider<App> appProvider) {
    // appProvider.get() runs on every request; whether the App is the same object each time
    // depends on that provider.
    return provideWithValues(instance, appProvider.get());
  }

  /**
   * Proxies {@link AppModule#provideDeviceInfo(App app)}.
   */
  public static WakeLockManager provideWithValues(AppModule instance, App app) {
    // A null from the module becomes a NullPointerException with the message below instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideDeviceInfo(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
