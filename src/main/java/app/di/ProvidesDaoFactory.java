/*
 * Supplies a VideoUriDao by fetching an AppDatabase from the stored provider and handing it to
 * DataModule's provideVideoUriDao. A null result is rejected.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.video.dao.VideoUriDao;
import talnetia.data.db.AppDatabase;

/**
 * A {@link Factory} implementation for {@link DatabaseModule#provideVideoUriDao(AppDatabase)}.
 */
public final class ProvidesDaoFactory implements Factory<VideoUriDao> {

	private final DataModule module;
	private final Provider<AppDatabase> firstProvider;

	public ProvidesDaoFactory(DataModule module,
			Provider<AppDatabase> firstProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
	}

	/**
	 * Every call asks the provider for the database again and calls the module again; no instance
	 * is kept here.
	 */
	@Override
	public VideoUriDao get() {
		return provideWithProviders(module, firstProvider);
	}

	public static ProvidesDaoFactory create(DataModule module,
			Provider<AppDatabase> firstProvider) {
		return new ProvidesDaoFactory(module, firstProvider);
	}

	public static VideoUriDao provideWithProviders(DataModule module,
			Provider<AppDatabase> firstProvider) {
		// The database is fetched before the module method runs, so a provider failure stops the
		// call before any DAO is requested.
		return proxyProvide(module, firstProvider.get());
	}

	public static VideoUriDao proxyProvide(DataModule instance, AppDatabase appDatabase) {
		// A null DAO raises a NullPointerException with this message rather than reaching the
		// injection site.
		return Preconditions
				.checkNotNull(
						instance.provideVideoUriDao(appDatabase),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
