/*
 * Static setters that write dependencies directly into fields of a NewestPublicVideosFragment, one
 * field per method, with no checks on either argument.
 */
package talnetia.viewcallz.navigation;

import app.grid.ListConfigurator;

import javax.inject.Provider;

import talnetia.viewcallz.presenter.videospublic.NewestVideoPresenter;
import talnetia.viewcallz.ui.fragments.publicvideos.NewestPublicVideosFragment;

public final class NewestPublicVideosInjector {
    public static void injectPresenter(NewestPublicVideosFragment target, Provider<NewestVideoPresenter> value) {
        target.presenterProvider = value;
    }

    /**
     * Despite the method name, the value is stored in displaymentProvider.
     */
    public static void injectRouter(NewestPublicVideosFragment target, ListConfigurator value) {
        target.displaymentProvider = value;
    }
}
