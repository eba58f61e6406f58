/*
 * Supplies a SearchService by fetching a SearchRepository and a SearchResultsMapper from providers
 * and passing them to SearchModule's provideSearchVideoUseCase. The constructor or create only
 * stores the module and providers. Nothing is resolved until get() runs provideWithProviders,
 * which then hands the values to proxyProvide for the module call and the null check.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.search.SearchService;
import app.mapper.SearchResultsMapper;
import app.search.SearchRepository;

/**
 * A {@link Factory} implementation for {@link SearchModule#provideSearchVideoUseCase(SearchRepository, SearchResultsMapper)}.
 */
public final class ProvidesRepositoryFactory implements Factory<SearchService> {

	private final SearchModule module;
	private final Provider<SearchRepository> firstProvider;
	private final Provider<SearchResultsMapper> secondProvider;

	public ProvidesRepositoryFactory(SearchModule module,
			Provider<SearchRepository> firstProvider,
			Provider<SearchResultsMapper> secondProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * Each call resolves both providers and calls the module again, since no instance is kept.
	 */
	@Override
	public SearchService get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesRepositoryFactory create(SearchModule module,
			Provider<SearchRepository> firstProvider,
			Provider<SearchResultsMapper> secondProvider) {
		return new ProvidesRepositoryFactory(module, firstProvider,
				secondProvider);
	}

	public static SearchService provideWithProviders(SearchModule module,
			Provider<SearchRepository> firstProvider,
			Provider<SearchResultsMapper> secondProvider) {
		// The repository is fetched before the mapper. A failure in either stops the call before
		// the module method.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static SearchService proxyProvide(SearchModule instance,
			SearchRepository searchRepository, SearchResultsMapper searchVideosMapper) {
		// A null service from the module raises a NullPointerException with this message.
		return Preconditions
				.checkNotNull(
						instance.provideSearchVideoUseCase(searchRepository,
								searchVideosMapper),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
