/*
 * Supplies a ListConfigurator by fetching an ImageLoader and a CountFormatter from providers and
 * passing them to CategoryModule's provideLikesCountAdapter. get() chains provideWithProviders,
 * which resolves the providers, into proxyProvide, which calls the module and rejects null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.calls.CountFormatter;
import app.calls.ImageLoader;
import app.grid.ListConfigurator;

public final class ProvidesLoggerFactory implements Factory<ListConfigurator> {

	private final CategoryModule module;
	private final Provider<ImageLoader> firstProvider;
	private final Provider<CountFormatter> secondProvider;

	public ProvidesLoggerFactory(CategoryModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * Each call resolves both providers again and invokes the module again, since no result is
	 * stored.
	 */
	@Override
	public ListConfigurator get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesLoggerFactory create(CategoryModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		return new ProvidesLoggerFactory(module, firstProvider, secondProvider);
	}

	public static ListConfigurator provideWithProviders(CategoryModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		// The ImageLoader is fetched first and the CountFormatter second. An exception from either
		// one skips the module call.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static ListConfigurator proxyProvide(CategoryModule instance,
			ImageLoader imageLoaderManager, CountFormatter likesCountFormatter) {
		// A null adapter from the module ends in a NullPointerException with this message.
		return Preconditions
				.checkNotNull(
						instance.provideLikesCountAdapter(imageLoaderManager,
								likesCountFormatter),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
