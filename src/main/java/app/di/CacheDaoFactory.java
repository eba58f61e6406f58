/*
 * Obtains a LocalContactSource from the AppDatabase through DataModule.providePhoneVideoDao. get()
 * hands the module and the database provider to provideWithProviders, which resolves the database
 * and passes it to provideInstance, where the module call is made and a null result is rejected.
 * Every get() resolves the database and calls the module again.
 */
package app.di;

import app.video.dao.LocalContactSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.data.db.AppDatabase;

public final class CacheDaoFactory implements Factory<LocalContactSource> {
    private final DataModule module;

    private final Provider<AppDatabase> databaseProvider;

    public CacheDaoFactory(DataModule module,
            Provider<AppDatabase> databaseProvider) {
        this.module = module;

        this.databaseProvider = databaseProvider;
    }

    public static CacheDaoFactory create(DataModule module,
            Provider<AppDatabase> databaseProvider) {
        return new CacheDaoFactory(module, databaseProvider);
    }

    public static LocalContactSource provideWithProviders(DataModule module,
            Provider<AppDatabase> databaseProvider) {
        // The database is resolved before the module is touched, so a failing database provider
        // leaves the module uncalled.
        return provideInstance(module, databaseProvider.get());
    }

    public static LocalContactSource provideInstance(DataModule module,
            AppDatabase database) {
        return Preconditions.checkNotNull(module.providePhoneVideoDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocalContactSource get() {
        return provideWithProviders(module, databaseProvider);
    }
}
