/*
 * Static setters that store a GoogleSignInManager, a presenter Provider and a ResourceManager in a
 * SettingsFragment, one field per method.
 */
package app.ui.navargs;

import app.signin.GoogleSignInManager;

import javax.inject.Provider;
import talnetia.viewcallz.presenter.SettingsPresenter;
import talnetia.viewcallz.system.ResourceManager;
import talnetia.viewcallz.ui.fragments.SettingsFragment;

public final class SettingsFragmentInjector {

    /**
     * Whatever its name, this method fills the googleAuthManager field with the
     * GoogleSignInManager it receives.
     */
    public static void injectSettingsNavigator(
            SettingsFragment injectedTarget, GoogleSignInManager googleAuthManager) {
        injectedTarget.googleAuthManager = googleAuthManager;
    }

    public static void injectPresenterLazy(
            SettingsFragment injectedTarget,
            Provider<SettingsPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }

    public static void injectResourceManager(
            SettingsFragment injectedTarget, ResourceManager resourceManager) {
        injectedTarget.resourceManager = resourceManager;
    }
}
