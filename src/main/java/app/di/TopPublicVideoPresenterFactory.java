/*
 * Supplies a TopPublicVideoPresenter built by TopVideosModule.provideTopPublicVideoPresenter from
 * a CategoryPagesSource. get passes the stored provider to the static proxy, which resolves the
 * source and calls provideTopPublicVideoPresenter. A null presenter from the module becomes a
 * NullPointerException with the fixed message.
 */
package app.di;

import app.categorypages.CategoryPagesSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.videospublic.TopPublicVideoPresenter;

public final class TopPublicVideoPresenterFactory implements Factory<TopPublicVideoPresenter> {
  private final TopVideosModule module;

  /**
   * Supplies the CategoryPagesSource, the type PresenterStoreFactory produces, passed to the
   * module as interactor.
   */
  private final Provider<CategoryPagesSource> viewProvider;

  public TopPublicVideoPresenterFactory(TopVideosModule module, Provider<CategoryPagesSource> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public TopPublicVideoPresenter get() {
    return proxyProvideTopPublicVideoPresenter(module, viewProvider);
  }

  public static TopPublicVideoPresenterFactory create(TopVideosModule module,
      Provider<CategoryPagesSource> viewProvider) {
    return new TopPublicVideoPresenterFactory(module, viewProvider);
  }

  public static TopPublicVideoPresenter proxyProvideTopPublicVideoPresenter(TopVideosModule instance,
      Provider<CategoryPagesSource> viewProvider) {
    // Each get resolves the source again and asks the module for a presenter; nothing is cached
    // here.
    return provideTopPublicVideoPresenter(instance, viewProvider.get());
  }

  public static TopPublicVideoPresenter provideTopPublicVideoPresenter(TopVideosModule instance,
      CategoryPagesSource interactor) {
    return Preconditions.checkNotNull(instance.provideTopPublicVideoPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
