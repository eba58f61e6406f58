/*
 * Static setters that store dependencies in an AllAuthorVideosFragment, one field per method; in
 * two cases the method name differs from the field, since injectNavigator fills
 * displaymentProvider with a ListConfigurator and injectResources fills likesCountFormatter with a
 * CountFormatter.
 */
package app.ui.navargs;

import app.calls.CountFormatter;

import app.grid.ListConfigurator;

import javax.inject.Provider;
import talnetia.viewcallz.presenter.AllAuthorVideoPresenter;
import talnetia.viewcallz.system.ResourceManager;
import talnetia.viewcallz.ui.fragments.AllAuthorVideosFragment;

public final class AllAuthorVideosFragmentInjector {

    public static void injectNavigator(
            AllAuthorVideosFragment injectedTarget, ListConfigurator displaymentProvider) {
        injectedTarget.displaymentProvider = displaymentProvider;
    }

    public static void injectResources(
            AllAuthorVideosFragment injectedTarget, CountFormatter likesCountFormatter) {
        injectedTarget.likesCountFormatter = likesCountFormatter;
    }

    /**
     * The presenter is kept as a Provider, so the fragment gets an instance only when it calls
     * get, not at injection time.
     */
    public static void injectPresenterLazy(
            AllAuthorVideosFragment injectedTarget,
            Provider<AllAuthorVideoPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }

    public static void injectResourceManager(
            AllAuthorVideosFragment injectedTarget, ResourceManager resourceManager) {
        injectedTarget.resourceManager = resourceManager;
    }
}
