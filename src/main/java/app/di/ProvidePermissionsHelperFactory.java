/*
 * Dagger factory that builds a PermissionsHelper through AppModule.providePermissionsHelper. On
 * each get() the App and TelecomHelper are resolved at once. The NotificationManager and
 * RoleManager providers are wrapped in Lazy handles, so those two services are created only when
 * the helper first reads them, if ever. The factory stores no helper between calls.
 */
package app.di;

import android.app.NotificationManager;
import android.app.role.RoleManager;
import app.calls.TelecomHelper;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import permissions.PermissionsHelper;
import talnetia.viewcallz.App;

public final class ProvidePermissionsHelperFactory implements Factory<PermissionsHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  /**
   * Supplies the TelecomHelper, resolved on each get().
   */
  private final Provider<TelecomHelper> configProvider;

  private final Provider<NotificationManager> notificationProvider;

  /**
   * Never resolved here; it only reaches the helper inside a Lazy.
   */
  private final Provider<RoleManager> roleProvider;

  public ProvidePermissionsHelperFactory(AppModule module,
      Provider<App> appProvider,
      Provider<TelecomHelper> configProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<RoleManager> roleProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.configProvider = configProvider;
    this.notificationProvider = notificationProvider;
    this.roleProvider = roleProvider;
  }

  public static ProvidePermissionsHelperFactory create(AppModule module,
      Provider<App> appProvider,
      Provider<TelecomHelper> configProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<RoleManager> roleProvider) {
    return new ProvidePermissionsHelperFactory(module, appProvider, configProvider, notificationProvider, roleProvider);
  }

  public static PermissionsHelper resolveProviders(
      AppModule module,
      Provider<App> appProvider,
      Provider<TelecomHelper> configProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<RoleManager> roleProvider) {
    // Each DoubleCheck.lazy call makes a new Lazy that caches the first value it gets, so two
    // helpers from two get() calls may each hold their own RoleManager and NotificationManager
    // unless the providers are scoped.
    return providePermissionsHelper(module, appProvider.get(), configProvider.get(), DoubleCheck.lazy(notificationProvider), DoubleCheck.lazy(roleProvider));
  }

  public static PermissionsHelper providePermissionsHelper(
      AppModule instance,
      App app,
      TelecomHelper telecomHelper,
      Lazy<NotificationManager> notificationManager,
      Lazy<RoleManager> roleManager) {
    // A null helper raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePermissionsHelper(app, telecomHelper, notificationManager, roleManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PermissionsHelper get() {
    return resolveProviders(module, appProvider, configProvider, notificationProvider, roleProvider);
  }
}
