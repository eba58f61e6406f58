/*
 * Static setters that assign a TopPublicVideoPresenter provider and a ListConfigurator to fields
 * of a TopPublicVideosFragment, each through one direct, unchecked assignment.
 */
package talnetia.viewcallz.navigation;

import app.grid.ListConfigurator;

import javax.inject.Provider;

import talnetia.viewcallz.presenter.videospublic.TopPublicVideoPresenter;
import talnetia.viewcallz.ui.fragments.publicvideos.TopPublicVideosFragment;

public final class TopPublicVideosInjector {
    public static void injectPresenter(TopPublicVideosFragment target, Provider<TopPublicVideoPresenter> value) {
        target.presenterProvider = value;
    }

    /**
     * Despite the method name, the value is stored in displaymentProvider.
     */
    public static void injectRouter(TopPublicVideosFragment target, ListConfigurator value) {
        target.displaymentProvider = value;
    }
}
