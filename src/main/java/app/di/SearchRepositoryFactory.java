/*
 * Produces a SearchGateway from a SearchService and RxSchedulers through
 * SearchModule.provideSearchInteractor. get() resolves both providers in provideWithProviders and
 * passes the values to provideInstance, which calls the module and rejects null.
 * GlobalSearchResultContainerPresenterFactory and SearchResultsPresenterFactory both take this
 * gateway type, and each get() here calls the module again.
 */
package app.di;

import app.search.SearchService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.RxSchedulers;
import search.SearchGateway;

public final class SearchRepositoryFactory implements Factory<SearchGateway> {
    private final SearchModule module;

    /**
     * Supplies the SearchService, the module's first argument.
     */
    private final Provider<SearchService> searchApiProvider;

    /**
     * Supplies the RxSchedulers, the second argument.
     */
    private final Provider<RxSchedulers> userProvider;

    public SearchRepositoryFactory(SearchModule module,
            Provider<SearchService> searchApiProvider,
            Provider<RxSchedulers> userProvider) {
        this.module = module;

        this.searchApiProvider = searchApiProvider;

        this.userProvider = userProvider;
    }

    public static SearchRepositoryFactory create(SearchModule module,
            Provider<SearchService> searchApiProvider,
            Provider<RxSchedulers> userProvider) {
        return new SearchRepositoryFactory(module, searchApiProvider, userProvider);
    }

    public static SearchGateway provideWithProviders(SearchModule module,
            Provider<SearchService> searchApiProvider,
            Provider<RxSchedulers> userProvider) {
        // The service is resolved before the schedulers.
        return provideInstance(module, searchApiProvider.get(), userProvider.get());
    }

    public static SearchGateway provideInstance(SearchModule module,
            SearchService api, RxSchedulers user) {
        // Throws NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(module.provideSearchInteractor(api, user), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchGateway get() {
        return provideWithProviders(module, searchApiProvider, userProvider);
    }
}
