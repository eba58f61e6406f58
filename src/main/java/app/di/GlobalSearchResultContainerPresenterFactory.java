/*
 * Creates a GlobalSearchResultContainerPresenter from a SearchGateway and a NetworkChecker via
 * SearchModule.provideGlobalSearchPresenter. get() passes both providers to provideWithProviders,
 * which resolves them and calls provideInstance; that method calls the module and refuses a null
 * result. Each get() repeats resolution and the module call, keeping no instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.calls.NetworkChecker;
import talnetia.viewcallz.presenter.search.GlobalSearchResultContainerPresenter;
import search.SearchGateway;

public final class GlobalSearchResultContainerPresenterFactory implements Factory<GlobalSearchResultContainerPresenter> {
    private final SearchModule module;

    /**
     * Supplies the SearchGateway; SearchRepositoryFactory is a Factory of this type and can act as
     * this provider.
     */
    private final Provider<SearchGateway> searchRepositoryProvider;

    /**
     * Supplies the NetworkChecker given to the module as its second argument.
     */
    private final Provider<NetworkChecker> searchResultProvider;

    public GlobalSearchResultContainerPresenterFactory(SearchModule module,
            Provider<SearchGateway> searchRepositoryProvider,
            Provider<NetworkChecker> searchResultProvider) {
        this.module = module;

        this.searchRepositoryProvider = searchRepositoryProvider;

        this.searchResultProvider = searchResultProvider;
    }

    public static GlobalSearchResultContainerPresenterFactory create(SearchModule module,
            Provider<SearchGateway> searchRepositoryProvider,
            Provider<NetworkChecker> searchResultProvider) {
        return new GlobalSearchResultContainerPresenterFactory(module, searchRepositoryProvider, searchResultProvider);
    }

    public static GlobalSearchResultContainerPresenter provideWithProviders(SearchModule module,
            Provider<SearchGateway> searchRepositoryProvider,
            Provider<NetworkChecker> searchResultProvider) {
        // The gateway is resolved before the network checker.
        return provideInstance(module, searchRepositoryProvider.get(), searchResultProvider.get());
    }

    public static GlobalSearchResultContainerPresenter provideInstance(SearchModule module,
            SearchGateway userRepository, NetworkChecker searchResultsUseCase) {
        // Throws NullPointerException with this message when the module yields null.
        return Preconditions.checkNotNull(module.provideGlobalSearchPresenter(userRepository, searchResultsUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GlobalSearchResultContainerPresenter get() {
        return provideWithProviders(module, searchRepositoryProvider, searchResultProvider);
    }
}
