/*
 * Static setters that store a ListConfigurator, a presenter Provider and a ResourceManager in a
 * SearchResultsFragment, one field per method.
 */
package app.ui.navargs;

import javax.inject.Provider;
import app.grid.ListConfigurator;

import talnetia.viewcallz.presenter.SearchResultsPresenter;
import talnetia.viewcallz.system.ResourceManager;
import talnetia.viewcallz.ui.fragments.SearchResultsFragment;

public final class SearchResultsFragmentInjector {

    /**
     * The parameter is named displayProvider but is stored in the field displaymentProvider.
     */
    public static void injectDisplayProvider(
            SearchResultsFragment injectedTarget, ListConfigurator displayProvider) {
        injectedTarget.displaymentProvider = displayProvider;
    }

    /**
     * The Provider defers presenter creation until the fragment calls get.
     */
    public static void injectPresenterLazy(
            SearchResultsFragment injectedTarget,
            Provider<SearchResultsPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }

    public static void injectResourceManager(
            SearchResultsFragment injectedTarget, ResourceManager resourceManager) {
        injectedTarget.resourceManager = resourceManager;
    }
}
