/*
 * Assigns the given presenter Provider to the fragment's presenterProvider field, so the fragment
 * holds the provider rather than an AddPublicVideoPresenter instance.
 */
package app.navigation;

import javax.inject.Provider;
import talnetia.viewcallz.presenter.addvideo.AddPublicVideoPresenter;
import talnetia.viewcallz.ui.fragments.addvideo.AddPublicVideoFragment;

public final class AddPublicVideoPresenterInjector {

	public static void injectPresenter(final AddPublicVideoFragment injectionTarget, final Provider<AddPublicVideoPresenter> presenter) {
		injectionTarget.presenterProvider = presenter;
	}

}
