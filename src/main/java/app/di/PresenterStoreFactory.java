/*
 * Supplies a CategoryPagesSource built by TopVideosModule.provideTopPublicVideosInteractor from a
 * LoadTopPagesUseCase and RxSchedulers. get routes both providers through the static proxy, which
 * resolves them and calls providePresenterStore. A null module result is rejected there with a
 * NullPointerException. TopPublicVideoPresenterFactory takes this type as its only dependency.
 */
package app.di;

import app.rx.RxSchedulers;
import app.topvideos.LoadTopPagesUseCase;
import app.categorypages.CategoryPagesSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterStoreFactory implements Factory<CategoryPagesSource> {
  private final TopVideosModule module;

  /**
   * Supplies the LoadTopPagesUseCase, passed first under the parameter name dataRepository.
   */
  private final Provider<LoadTopPagesUseCase> repositoryProvider;

  /**
   * Supplies the RxSchedulers, passed second.
   */
  private final Provider<RxSchedulers> schedulerProvider;

  public PresenterStoreFactory(TopVideosModule module,
      Provider<LoadTopPagesUseCase> repositoryProvider,
      Provider<RxSchedulers> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CategoryPagesSource get() {
    return proxyProvidePresenterStore(module, repositoryProvider, schedulerProvider);
  }

  public static PresenterStoreFactory create(TopVideosModule module,
      Provider<LoadTopPagesUseCase> repositoryProvider,
      Provider<RxSchedulers> schedulerProvider) {
    return new PresenterStoreFactory(module, repositoryProvider, schedulerProvider);
  }

  public static CategoryPagesSource proxyProvidePresenterStore(TopVideosModule instance,
      Provider<LoadTopPagesUseCase> repositoryProvider,
      Provider<RxSchedulers> schedulerProvider) {
    // Both are resolved again on every get, use case first, so this class holds no built source
    // between calls.
    return providePresenterStore(instance, repositoryProvider.get(), schedulerProvider.get());
  }

  public static CategoryPagesSource providePresenterStore(TopVideosModule instance,
      LoadTopPagesUseCase dataRepository, RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.provideTopPublicVideosInteractor(dataRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
