/*
 * Supplies a ListConfigurator by passing an ImageLoader and a CountFormatter, both fetched from
 * stored providers, to LibraryModule's provideLikesCountFormatter. get() goes through
 * provideWithProviders, which resolves the providers, and then proxyProvide, which calls the
 * module and rejects null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.calls.CountFormatter;
import app.calls.ImageLoader;
import app.grid.ListConfigurator;

public final class ProvidesAuthSessionFactory implements Factory<ListConfigurator> {

	private final LibraryModule module;
	private final Provider<ImageLoader> firstProvider;
	private final Provider<CountFormatter> secondProvider;

	public ProvidesAuthSessionFactory(LibraryModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * Holds no cached result: each call fetches both inputs again and calls the module again.
	 */
	@Override
	public ListConfigurator get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesAuthSessionFactory create(LibraryModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		return new ProvidesAuthSessionFactory(module, firstProvider,
				secondProvider);
	}

	public static ListConfigurator provideWithProviders(LibraryModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		// The ImageLoader is fetched before the CountFormatter. If either provider throws, the
		// module method is not called.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static ListConfigurator proxyProvide(LibraryModule instance,
			ImageLoader imageLoaderManager, CountFormatter likesCountFormatter) {
		// If the module method returns null, a NullPointerException with this message is thrown
		// instead of the null being returned.
		return Preconditions
				.checkNotNull(
						instance.provideLikesCountFormatter(imageLoaderManager,
								likesCountFormatter),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
