/*
 * Stores a Provider of ProfilePresenter in a ProfileFragment; the presenter is obtained later,
 * when the fragment calls get.
 */
package app.ui.navargs;

import javax.inject.Provider;
import talnetia.viewcallz.presenter.ProfilePresenter;
import talnetia.viewcallz.ui.fragments.ProfileFragment;

public final class ProfileFragmentInjector {

    public static void injectPresenterLazy(
            ProfileFragment injectedTarget,
            Provider<ProfilePresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }
}
