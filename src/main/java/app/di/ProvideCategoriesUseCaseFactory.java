/*
 * Dagger factory that builds a GetCategoriesUseCase through HomeModule.provideCategoriesUseCase,
 * combining a RemoteDataSource with a CategoryVideosMapper. get() passes both stored providers to
 * resolveProviders, which resolves them on that call and hands the values to the module via
 * provideCategoriesUseCase; no use case is cached in this class.
 */
package app.di;

import app.data.RemoteDataSource;
import app.domain.video.GetCategoriesUseCase;
import app.mapper.CategoryVideosMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCategoriesUseCaseFactory implements Factory<GetCategoriesUseCase> {
  private final HomeModule module;

  private final Provider<RemoteDataSource> firstProvider;

  private final Provider<CategoryVideosMapper> secondProvider;

  public ProvideCategoriesUseCaseFactory(HomeModule module,
      Provider<RemoteDataSource> firstProvider,
      Provider<CategoryVideosMapper> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProvideCategoriesUseCaseFactory create(HomeModule module,
      Provider<RemoteDataSource> firstProvider,
      Provider<CategoryVideosMapper> secondProvider) {
    return new ProvideCategoriesUseCaseFactory(module, firstProvider, secondProvider);
  }

  public static GetCategoriesUseCase resolveProviders(
      HomeModule module,
      Provider<RemoteDataSource> firstProvider,
      Provider<CategoryVideosMapper> secondProvider) {
    // The RemoteDataSource is fetched before the mapper; a provider that throws aborts the call
    // before the module is reached.
    return provideCategoriesUseCase(module, firstProvider.get(), secondProvider.get());
  }

  /**
   * Lets a caller that already holds both dependencies build the use case without providers, with
   * the same null check.
   */
  public static GetCategoriesUseCase provideCategoriesUseCase(
      HomeModule instance,
      RemoteDataSource remoteDataSource,
      CategoryVideosMapper categoryVideosMapper) {
    return Preconditions.checkNotNull(instance.provideCategoriesUseCase(remoteDataSource, categoryVideosMapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetCategoriesUseCase get() {
    return resolveProviders(module, firstProvider, secondProvider);
  }
}
