/*
 * Produces a LocalSettingsSource by passing the AppDatabase from databaseProvider to
 * DataModule.provideLocalVideoDao, via getFromProviders and provideWithValues.
 */
package app.di;

import app.video.dao.LocalSettingsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.data.db.AppDatabase;
import javax.inject.Provider;

public final class DatabaseDaoFactory implements Factory<LocalSettingsSource> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoFactory(DataModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalSettingsSource get() {
    return getFromProviders(module, databaseProvider);
  }

  public static DatabaseDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoFactory(module, databaseProvider);
  }

  /**
   * Proxies {@link DataModule#provideLocalVideoDao(AppDatabase database)}.
   */
  public static LocalSettingsSource getFromProviders(DataModule instance,
      Provider<AppDatabase> databaseProvider) {
    // The database provider is queried on each get(); this class holds no result between calls.
    return provideWithValues(instance, databaseProvider.get());
  }

  /**
   * Proxies {@link DataModule#provideLocalVideoDao(AppDatabase database)}.
   */
  public static LocalSettingsSource provideWithValues(DataModule instance, AppDatabase database) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLocalVideoDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
