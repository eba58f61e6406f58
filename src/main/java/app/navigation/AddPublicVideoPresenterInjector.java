package app.navigation;

import bd.a_2;

import talnetia.viewcallz.presenter.addvideo.AddPublicVideoPresenter;
import talnetia.viewcallz.ui.fragments.addvideo.AddPublicVideoFragment;

public final class AddPublicVideoPresenterInjector {

	/**
	 * Stores the provider itself, not a presenter, so the fragment decides when to obtain one.
	 */
	public static void injectPresenter(final AddPublicVideoFragment injectionTarget, final a_2<AddPublicVideoPresenter> presenter) {
		injectionTarget.presenterProvider = presenter;
	}

}
