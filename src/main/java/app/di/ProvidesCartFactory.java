/*
 * Supplies a ScrollingState by calling the stored CategoryModule's provideScrollingState, which
 * takes no inputs, and turns a null result into a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.category.ScrollingState;

/**
 * A {@link Factory} implementation for {@link CategoryModule#provideScrollingState()}.
 */
public final class ProvidesCartFactory implements Factory<ScrollingState> {

	private final CategoryModule module;

	public ProvidesCartFactory(CategoryModule module) {
		this.module = module;
	}

	/**
	 * This class caches nothing, so each call reaches the module method anew.
	 */
	@Override
	public ScrollingState get() {
		return provideWithProviders(module);
	}

	public static ProvidesCartFactory create(CategoryModule module) {
		return new ProvidesCartFactory(module);
	}

	public static ScrollingState provideWithProviders(CategoryModule module) {
		return proxyProvide(module);
	}

	public static ScrollingState proxyProvide(CategoryModule instance) {
		// A null result throws here with this message, so callers of get() never see null.
		return Preconditions
				.checkNotNull(
						instance.provideScrollingState(),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
