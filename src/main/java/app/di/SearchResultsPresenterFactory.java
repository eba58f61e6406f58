/*
 * Creates a SearchResultsPresenter from a SearchGateway and a SearchResultEvent via
 * SearchModule.provideSearchResultsPresenter. get() gives both providers to provideWithProviders,
 * which resolves them and calls provideInstance; that method invokes the module and checks the
 * result. Each get() resolves both values again and calls the module anew.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.events.SearchResultEvent;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.SearchResultsPresenter;
import search.SearchGateway;

public final class SearchResultsPresenterFactory implements Factory<SearchResultsPresenter> {
    private final SearchModule module;

    /**
     * Supplies the SearchGateway; SearchRepositoryFactory is a Factory of this type and can serve
     * here.
     */
    private final Provider<SearchGateway> searchRepositoryProvider;

    /**
     * Supplies the SearchResultEvent passed to the module as its second argument.
     */
    private final Provider<SearchResultEvent> searchHistoryProvider;

    public SearchResultsPresenterFactory(SearchModule module,
            Provider<SearchGateway> searchRepositoryProvider,
            Provider<SearchResultEvent> searchHistoryProvider) {
        this.module = module;

        this.searchRepositoryProvider = searchRepositoryProvider;

        this.searchHistoryProvider = searchHistoryProvider;
    }

    public static SearchResultsPresenterFactory create(SearchModule module,
            Provider<SearchGateway> searchRepositoryProvider,
            Provider<SearchResultEvent> searchHistoryProvider) {
        return new SearchResultsPresenterFactory(module, searchRepositoryProvider, searchHistoryProvider);
    }

    public static SearchResultsPresenter provideWithProviders(SearchModule module,
            Provider<SearchGateway> searchRepositoryProvider,
            Provider<SearchResultEvent> searchHistoryProvider) {
        // The gateway is resolved before the event.
        return provideInstance(module, searchRepositoryProvider.get(), searchHistoryProvider.get());
    }

    public static SearchResultsPresenter provideInstance(SearchModule module,
            SearchGateway searchRepository, SearchResultEvent searchHistoryTracker) {
        // A null module result becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSearchResultsPresenter(searchRepository, searchHistoryTracker), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchResultsPresenter get() {
        return provideWithProviders(module, searchRepositoryProvider, searchHistoryProvider);
    }
}
