package app.ui.navargs;

import bd.a_2;

import talnetia.viewcallz.presenter.ProfilePresenter;
import talnetia.viewcallz.ui.fragments.ProfileFragment;

/**
 * Injects the presenter provider for the profile fragment.
 */
public final class ProfileFragmentInjector {

    public static void injectPresenterLazy(
            ProfileFragment injectedTarget,
            a_2<ProfilePresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }
}
