package app.ui.navargs;

import javax.inject.Provider;
import app.grid.ListConfigurator;

import talnetia.viewcallz.presenter.CategoryPresenter;
import talnetia.viewcallz.system.ResourceManager;
import talnetia.viewcallz.ui.fragments.CategoryFragment;

/**
 * Injection setters for the category fragment.
 */
public final class CategoryFragmentInjector {


    public static void injectDisplaymentProvider(
            CategoryFragment injectedTarget, ListConfigurator displaymentProvider) {
        injectedTarget.displaymentProvider = displaymentProvider;
    }

    /**
     * Stores the presenter provider so the presenter is obtained lazily.
     */
    public static void injectPresenterLazy(
            CategoryFragment injectedTarget,
            Provider<CategoryPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }

    public static void injectResourceManager(
            CategoryFragment injectedTarget, ResourceManager resourceManager) {
        injectedTarget.resourceManager = resourceManager;
    }
}
