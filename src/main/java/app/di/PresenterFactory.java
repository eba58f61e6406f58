/*
 * Builds a LoadCategoryPagesUseCase through NewestVideosModule.provideLoadTopPagesUseCase from a
 * RemoteDataSource, a VideoContentMapper, an OpenCategoryIdCache, a ScrollingState and
 * RxSchedulers. get() passes the stored module and five providers to getFromProviders, which
 * resolves them left to right and calls provideWithValues. That method runs the module and throws
 * on a null result. Nothing is cached, so each get() repeats the whole chain.
 */
package app.di;

import app.state.OpenCategoryIdCache;
import app.categorypages.LoadCategoryPagesUseCase;
import app.data.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.VideoContentMapper;
import javax.inject.Provider;
import app.rx.RxSchedulers;
import app.category.ScrollingState;

public final class PresenterFactory implements Factory<LoadCategoryPagesUseCase> {
  private final NewestVideosModule module;

  private final Provider<RemoteDataSource> sourceProvider;

  /**
   * Supplies the VideoContentMapper passed to the module as mapper.
   */
  private final Provider<VideoContentMapper> apiProvider;

  /**
   * Supplies the OpenCategoryIdCache passed to the module as dataRepository.
   */
  private final Provider<OpenCategoryIdCache> useCaseProvider;

  /**
   * Supplies the ScrollingState passed to the module as scrollingState.
   */
  private final Provider<ScrollingState> mapperProvider;

  /**
   * Supplies the RxSchedulers passed to the module as config.
   */
  private final Provider<RxSchedulers> resourceManagerProvider;

  public PresenterFactory(NewestVideosModule module,
      Provider<RemoteDataSource> sourceProvider,
      Provider<VideoContentMapper> apiProvider,
      Provider<OpenCategoryIdCache> useCaseProvider,
      Provider<ScrollingState> mapperProvider,
      Provider<RxSchedulers> resourceManagerProvider) {
    // Stored as given; null arguments are not rejected here and fail only when get() uses them.
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.apiProvider = apiProvider;
    this.useCaseProvider = useCaseProvider;
    this.mapperProvider = mapperProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public LoadCategoryPagesUseCase get() {
    return getFromProviders(module, sourceProvider, apiProvider, useCaseProvider, mapperProvider, resourceManagerProvider);
  }

  public static PresenterFactory create(NewestVideosModule module,
      Provider<RemoteDataSource> sourceProvider,
      Provider<VideoContentMapper> apiProvider,
      Provider<OpenCategoryIdCache> useCaseProvider,
      Provider<ScrollingState> mapperProvider,
      Provider<RxSchedulers> resourceManagerProvider) {
    return new PresenterFactory(module, sourceProvider, apiProvider, useCaseProvider, mapperProvider, resourceManagerProvider);
  }

  /**
   * Proxies {@link NewestVideosModule#provideLoadTopPagesUseCase(RemoteDataSource store, VideoContentMapper mapper, OpenCategoryIdCache dataRepository, ScrollingState scrollingState, RxSchedulers config)}.
   */
  public static LoadCategoryPagesUseCase getFromProviders(NewestVideosModule instance,
      Provider<RemoteDataSource> sourceProvider,
      Provider<VideoContentMapper> apiProvider,
      Provider<OpenCategoryIdCache> useCaseProvider,
      Provider<ScrollingState> mapperProvider,
      Provider<RxSchedulers> resourceManagerProvider) {
    return provideWithValues(instance, sourceProvider.get(), apiProvider.get(), useCaseProvider.get(), mapperProvider.get(), resourceManagerProvider.get());
  }

  /**
   * Proxies {@link NewestVideosModule#provideLoadTopPagesUseCase(RemoteDataSource store, VideoContentMapper mapper, OpenCategoryIdCache dataRepository, ScrollingState scrollingState, RxSchedulers config)}.
   */
  public static LoadCategoryPagesUseCase provideWithValues(NewestVideosModule instance,
      RemoteDataSource store, VideoContentMapper mapper, OpenCategoryIdCache dataRepository,
      ScrollingState scrollingState, RxSchedulers config) {
    // Returns the module's use case unchanged when it is non-null; a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoadTopPagesUseCase(store, mapper, dataRepository, scrollingState, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
