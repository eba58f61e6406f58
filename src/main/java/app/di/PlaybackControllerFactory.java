/*
 * Produces a SearchRepository by passing a DataManager, an ApiErrorMapper and a
 * SearchResultsMapper to DataModule.provideSearchRepository. get() forwards the providers to
 * provideWithProviders, which resolves all three and calls provideInstance; there the module is
 * invoked and a null result is rejected. Each get() resolves the three providers again and calls
 * the module anew.
 */
package app.di;

import app.data.DataManager;
import app.mapper.SearchResultsMapper;
import app.network.ApiErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.search.SearchRepository;

public final class PlaybackControllerFactory implements Factory<SearchRepository> {
    private final DataModule module;

    /**
     * Supplies the DataManager, passed first to the module.
     */
    private final Provider<DataManager> playerProvider;

    /**
     * Supplies the ApiErrorMapper, passed second.
     */
    private final Provider<ApiErrorMapper> sourceProvider;

    /**
     * Supplies the SearchResultsMapper, passed third.
     */
    private final Provider<SearchResultsMapper> cacheProvider;

    public PlaybackControllerFactory(DataModule module,
            Provider<DataManager> playerProvider,
            Provider<ApiErrorMapper> sourceProvider,
            Provider<SearchResultsMapper> cacheProvider) {
        this.module = module;

        this.playerProvider = playerProvider;

        this.sourceProvider = sourceProvider;

        this.cacheProvider = cacheProvider;
    }

    public static PlaybackControllerFactory create(DataModule module,
            Provider<DataManager> playerProvider,
            Provider<ApiErrorMapper> sourceProvider,
            Provider<SearchResultsMapper> cacheProvider) {
        return new PlaybackControllerFactory(module, playerProvider, sourceProvider, cacheProvider);
    }

    public static SearchRepository provideWithProviders(DataModule module,
            Provider<DataManager> playerProvider,
            Provider<ApiErrorMapper> sourceProvider,
            Provider<SearchResultsMapper> cacheProvider) {
        // Providers resolve in field order, so an exception from one prevents the later ones and
        // the module call.
        return provideInstance(module, playerProvider.get(), sourceProvider.get(), cacheProvider.get());
    }

    public static SearchRepository provideInstance(DataModule module,
            DataManager dataStore, ApiErrorMapper storage,
            SearchResultsMapper mapper) {
        // A null module result raises a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSearchRepository(dataStore, storage, mapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchRepository get() {
        return provideWithProviders(module, playerProvider, sourceProvider, cacheProvider);
    }
}
