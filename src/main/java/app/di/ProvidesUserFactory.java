/*
 * Supplies a ListConfigurator by fetching an ImageLoader and a CountFormatter and passing them to
 * SearchModule's provideLikesCountFormatter. The same SearchModule also backs
 * ProvidesRepositoryFactory. get() resolves the providers through provideWithProviders and then
 * calls the module through proxyProvide, rejecting null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.calls.CountFormatter;
import app.calls.ImageLoader;
import app.grid.ListConfigurator;

public final class ProvidesUserFactory implements Factory<ListConfigurator> {

	private final SearchModule module;
	private final Provider<ImageLoader> firstProvider;
	private final Provider<CountFormatter> secondProvider;

	public ProvidesUserFactory(SearchModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * No result is kept, so every call fetches both inputs again and calls the module again.
	 */
	@Override
	public ListConfigurator get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesUserFactory create(SearchModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		return new ProvidesUserFactory(module, firstProvider, secondProvider);
	}

	public static ListConfigurator provideWithProviders(SearchModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		// The ImageLoader provider is asked first and the CountFormatter provider second. An
		// exception from either skips the module.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static ListConfigurator proxyProvide(SearchModule instance,
			ImageLoader imageLoader, CountFormatter likesCountFormatter) {
		// A null configurator throws a NullPointerException with this message rather than being
		// returned.
		return Preconditions
				.checkNotNull(
						instance.provideLikesCountFormatter(imageLoader,
								likesCountFormatter),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
