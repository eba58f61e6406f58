/*
 * Stores a Provider of ProfileEditPresenter in a ProfileEditFragment, so the fragment obtains its
 * presenter only when it calls get.
 */
package app.ui.navargs;

import javax.inject.Provider;
import talnetia.viewcallz.presenter.ProfileEditPresenter;
import talnetia.viewcallz.ui.fragments.ProfileEditFragment;

public final class ProfileEditFragmentInjector {

    public static void injectPresenterLazy(
            ProfileEditFragment injectedTarget,
            Provider<ProfileEditPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }
}
