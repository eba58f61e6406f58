package app.ui.navargs;

import bd.a_2;

import talnetia.viewcallz.presenter.ProfileEditPresenter;
import talnetia.viewcallz.ui.fragments.ProfileEditFragment;

/**
 * Injects the presenter provider for the profile edit fragment.
 */
public final class ProfileEditFragmentInjector {

    public static void injectPresenterLazy(
            ProfileEditFragment injectedTarget,
            a_2<ProfileEditPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }
}
