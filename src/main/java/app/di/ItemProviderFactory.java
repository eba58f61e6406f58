/*
 * Builds a SearchVideoUseCase through SearchSuggestionModule.provideSearchSuggestionsInteractor
 * from a SearchRepository and RxSchedulers. get() passes the module and both providers to
 * getFromProviders, which resolves them. The values then go to provideWithValues for the module
 * call and the null check.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.RxSchedulers;
import app.domain.video.SearchVideoUseCase;
import app.search.SearchRepository;

public final class ItemProviderFactory implements Factory<SearchVideoUseCase> {
  private final SearchSuggestionModule module;

  /**
   * Supplies the SearchRepository that the module receives as allVideoRepository.
   */
  private final Provider<SearchRepository> itemSourceProvider;

  /**
   * Supplies the RxSchedulers that the module receives as appConfig.
   */
  private final Provider<RxSchedulers> repositoryProvider;

  public ItemProviderFactory(SearchSuggestionModule module,
      Provider<SearchRepository> itemSourceProvider,
      Provider<RxSchedulers> repositoryProvider) {
    this.module = module;
    this.itemSourceProvider = itemSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchVideoUseCase get() {
    return getFromProviders(module, itemSourceProvider, repositoryProvider);
  }

  public static ItemProviderFactory create(SearchSuggestionModule module,
      Provider<SearchRepository> itemSourceProvider,
      Provider<RxSchedulers> repositoryProvider) {
    return new ItemProviderFactory(module, itemSourceProvider, repositoryProvider);
  }

  /**
   * Proxies {@link SearchSuggestionModule#provideSearchSuggestionsInteractor(AllVideoRepository allVideoRepository, RxSchedulers appConfig)}.
   */
  public static SearchVideoUseCase getFromProviders(SearchSuggestionModule instance,
      Provider<SearchRepository> itemSourceProvider,
      Provider<RxSchedulers> repositoryProvider) {
    // The repository is resolved before the schedulers, anew on every get().
    return provideWithValues(instance, itemSourceProvider.get(), repositoryProvider.get());
  }

  /**
   * Proxies {@link SearchSuggestionModule#provideSearchSuggestionsInteractor(AllVideoRepository allVideoRepository, RxSchedulers appConfig)}.
   */
  public static SearchVideoUseCase provideWithValues(SearchSuggestionModule instance,
      SearchRepository allVideoRepository, RxSchedulers appConfig) {
    // Refuses a null use case by throwing a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchSuggestionsInteractor(allVideoRepository, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
