package app.navigation;

import bd.a_2;

import talnetia.viewcallz.presenter.addvideo.AddLocalVideoPresenter;
import talnetia.viewcallz.ui.fragments.addvideo.AddLocalVideoFragment;

public final class AddLocalVideoPresenterInjector {

	/**
	 * Stores the provider itself, not a presenter, so the fragment decides when to obtain one.
	 */
	public static void injectPresenter(final AddLocalVideoFragment injectionTarget, final a_2<AddLocalVideoPresenter> presenter) {
		injectionTarget.presenterProvider = presenter;
	}

}
