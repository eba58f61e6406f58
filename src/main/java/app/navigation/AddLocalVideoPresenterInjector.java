/*
 * Assigns the given presenter Provider to the fragment's presenterProvider field, so the fragment
 * holds the provider rather than an AddLocalVideoPresenter instance.
 */
package app.navigation;

import javax.inject.Provider;
import talnetia.viewcallz.presenter.addvideo.AddLocalVideoPresenter;
import talnetia.viewcallz.ui.fragments.addvideo.AddLocalVideoFragment;

public final class AddLocalVideoPresenterInjector {

	public static void injectPresenter(final AddLocalVideoFragment injectionTarget, final Provider<AddLocalVideoPresenter> presenter) {
		injectionTarget.presenterProvider = presenter;
	}

}
