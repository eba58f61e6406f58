/*
 * Supplies AppPreferences by calling AppModule.provideFileStorage with the App from appProvider.
 * get(), proxyProvide and provide all end in the same null-checked module call, which throws
 * NullPointerException with the given message if the module returns null.
 */
package app.di;

import app.storage.AppPreferences;
import talnetia.viewcallz.App;

public final class ProvidesRoleHelperFactory implements dagger.internal.Factory<AppPreferences> {
  private final AppModule module;

  private final javax.inject.Provider<App> appProvider;

  public ProvidesRoleHelperFactory(AppModule module, javax.inject.Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ProvidesRoleHelperFactory create(AppModule module,
      javax.inject.Provider<App> appProvider) {
    return new ProvidesRoleHelperFactory(module, appProvider);
  }

  public static AppPreferences proxyProvide(AppModule instance, javax.inject.Provider<App> appProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFileStorage(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppPreferences provide(AppModule instance, App appProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFileStorage(appProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The App provider is resolved and the module called again on every call; no instance is kept
   * here.
   */
  @Override
  public AppPreferences get() {
    return proxyProvide(module, appProvider);
  }
}
