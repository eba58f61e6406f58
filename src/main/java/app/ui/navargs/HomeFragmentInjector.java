/*
 * Static setters that store dependencies in a HomeFragment, one field per method: a
 * SearchResultBinder as holderSearch, a Provider for the HomePresenter, a PricingPlanHandler, a
 * ResourceManager and a SearchViewController kept in the field searchState.
 */
package app.ui.navargs;

import javax.inject.Provider;
import app.ui.SearchResultBinder;
import app.ui.SearchViewController;

import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.HomePresenter;
import talnetia.viewcallz.system.ResourceManager;
import talnetia.viewcallz.ui.fragments.HomeFragment;

public final class HomeFragmentInjector {

    public static void injectHolderSearch(
            HomeFragment injectedTarget, SearchResultBinder holderSearch) {
        injectedTarget.holderSearch = holderSearch;
    }

    /**
     * Storing a Provider rather than a presenter lets the fragment decide when get is called and
     * an instance is obtained.
     */
    public static void injectPresenterLazy(
            HomeFragment injectedTarget, Provider<HomePresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }

    public static void injectPricingPlanHandler(
            HomeFragment injectedTarget, PricingPlanHandler pricingPlanHandler) {
        injectedTarget.pricingPlanHandler = pricingPlanHandler;
    }

    public static void injectResourceManager(
            HomeFragment injectedTarget, ResourceManager resourceManager) {
        injectedTarget.resourceManager = resourceManager;
    }

    public static void injectSearchState(
            HomeFragment injectedTarget, SearchViewController searchState) {
        injectedTarget.searchState = searchState;
    }
}
