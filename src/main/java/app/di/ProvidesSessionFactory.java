/*
 * Supplies a ListConfigurator by passing an ImageLoader and a CountFormatter, fetched from
 * providers, to NewestVideosModule's provideLikesCountFormatter. Four factories here build a
 * ListConfigurator from these same two input types, differing only in the module called:
 * LibraryModule, CategoryModule, NewestVideosModule or SearchModule. get() resolves the providers
 * through provideWithProviders and then calls the module through proxyProvide.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.calls.CountFormatter;
import app.calls.ImageLoader;
import app.grid.ListConfigurator;

/**
 * A {@link Factory} implementation for {@link NewestVideosModule#provideLikesCountFormatter(ImageLoader, CountFormatter)}.
 */
public final class ProvidesSessionFactory implements Factory<ListConfigurator> {

	private final NewestVideosModule module;
	private final Provider<ImageLoader> firstProvider;
	private final Provider<CountFormatter> secondProvider;

	public ProvidesSessionFactory(NewestVideosModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * Each call fetches both inputs anew and reaches the module method again; nothing is cached.
	 */
	@Override
	public ListConfigurator get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesSessionFactory create(NewestVideosModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		return new ProvidesSessionFactory(module, firstProvider,
				secondProvider);
	}

	public static ListConfigurator provideWithProviders(NewestVideosModule module,
			Provider<ImageLoader> firstProvider,
			Provider<CountFormatter> secondProvider) {
		// The ImageLoader is resolved before the CountFormatter. An exception from either skips
		// the module call.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static ListConfigurator proxyProvide(NewestVideosModule instance,
			ImageLoader imageLoaderManager, CountFormatter likesCountFormatter) {
		// A null result throws a NullPointerException with this message.
		return Preconditions
				.checkNotNull(
						instance.provideLikesCountFormatter(imageLoaderManager,
								likesCountFormatter),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
