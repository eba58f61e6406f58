/*
 * Obtains a DownloadDao from the AppDatabase by calling DataModule.provideServerVideoDao. get()
 * passes the database provider to provideWithProviders, which resolves it and forwards the
 * database to provideInstance for the module call. The database is resolved and the module called
 * on every get().
 */
package app.di;

import app.video.dao.DownloadDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.data.db.AppDatabase;

public final class HistoryDaoFactory implements Factory<DownloadDao> {
    private final DataModule module;

    private final Provider<AppDatabase> databaseProvider;

    public HistoryDaoFactory(DataModule module,
            Provider<AppDatabase> databaseProvider) {
        this.module = module;

        this.databaseProvider = databaseProvider;
    }

    public static HistoryDaoFactory create(DataModule module,
            Provider<AppDatabase> databaseProvider) {
        return new HistoryDaoFactory(module, databaseProvider);
    }

    public static DownloadDao provideWithProviders(DataModule module,
            Provider<AppDatabase> databaseProvider) {
        return provideInstance(module, databaseProvider.get());
    }

    public static DownloadDao provideInstance(DataModule module,
            AppDatabase database) {
        // A null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideServerVideoDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DownloadDao get() {
        return provideWithProviders(module, databaseProvider);
    }
}
