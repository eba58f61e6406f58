/*
 * Dagger factory that obtains an AppDatabase from DataModule.provideAppDatabase, feeding it the
 * App taken from an injected provider. get() goes through resolveProvider and then
 * provideAppDatabase, so each call asks the provider for the App again and invokes the module
 * again; nothing is cached in this class.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.data.db.AppDatabase;
import talnetia.viewcallz.App;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DataModule module;

  private final Provider<App> appProvider;

  public AppDatabaseFactory(DataModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppDatabaseFactory create(DataModule module, Provider<App> appProvider) {
    return new AppDatabaseFactory(module, appProvider);
  }

  public static AppDatabase resolveProvider(
      DataModule module,
      Provider<App> appProvider) {
    return provideAppDatabase(module, appProvider.get());
  }

  /**
   * Throws a NullPointerException carrying the given message if the module returns null, so a null
   * database is never handed out.
   */
  public static AppDatabase provideAppDatabase(DataModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppDatabase get() {
    return resolveProvider(module, appProvider);
  }
}
