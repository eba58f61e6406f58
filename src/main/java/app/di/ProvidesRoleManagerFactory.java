/*
 * Supplies the Android RoleManager by calling AppModule.provideRoleManager with the App obtained
 * from appProvider. proxyProvide resolves the provider, while provide takes the App directly. Both
 * reject a null return by throwing NullPointerException with the fixed message.
 */
package app.di;

import android.app.role.RoleManager;

import talnetia.viewcallz.App;

public final class ProvidesRoleManagerFactory implements dagger.internal.Factory<RoleManager> {
  private final AppModule module;

  private final javax.inject.Provider<App> appProvider;

  public ProvidesRoleManagerFactory(AppModule module, javax.inject.Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ProvidesRoleManagerFactory create(AppModule module,
      javax.inject.Provider<App> appProvider) {
    return new ProvidesRoleManagerFactory(module, appProvider);
  }

  public static RoleManager proxyProvide(AppModule instance, javax.inject.Provider<App> appProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideRoleManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoleManager provide(AppModule instance, App appProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideRoleManager(appProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching, so each call resolves the App and asks the module again.
   */
  @Override
  public RoleManager get() {
    return proxyProvide(module, appProvider);
  }
}
