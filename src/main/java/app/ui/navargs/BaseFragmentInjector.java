/*
 * Static setters that store dependencies in a BaseFragment; the KeyboardHelper and the
 * IntentLauncher are passed as dagger Lazy wrappers, which build the object on the first get and
 * return that same object afterwards.
 */
package app.ui.navargs;

import dagger.Lazy;
import app.calls.ImageLoader;
import app.intents.IntentLauncher;

import keyboard.KeyboardHelper;

import permissions.PermissionsHelper;

public final class BaseFragmentInjector {

    public static void injectGlideManager(
            BaseFragment injectedTarget, ImageLoader glideManager) {
        injectedTarget.glideManager = glideManager;
    }

    public static void injectKeyboardHelper(
            BaseFragment injectedTarget, Lazy<KeyboardHelper> keyboardHelper) {
        injectedTarget.keyboardHelper = keyboardHelper;
    }

    /**
     * The Lazy IntentLauncher parameter is stored in the field named navigationMain.
     */
    public static void injectNavigationMain(
            BaseFragment injectedTarget,
            Lazy<IntentLauncher> intentFacade) {
        injectedTarget.navigationMain = intentFacade;
    }

    public static void injectPermissionsHelper(
            BaseFragment injectedTarget, PermissionsHelper permissionsHelper) {
        injectedTarget.permissionsHelper = permissionsHelper;
    }
}
