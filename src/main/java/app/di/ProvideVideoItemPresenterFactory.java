/*
 * Dagger factory that produces a ListConfigurator via TopVideosModule.provideVideoItemPresenter,
 * given an ImageLoader and a CountFormatter. Each get() resolves both providers, ImageLoader
 * first, passes them to the module through provideVideoItemPresenter and returns the null-checked
 * result; no instance is kept between calls.
 */
package app.di;

import app.calls.CountFormatter;
import app.calls.ImageLoader;
import app.grid.ListConfigurator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideVideoItemPresenterFactory implements Factory<ListConfigurator> {
  private final TopVideosModule module;

  private final Provider<ImageLoader> firstProvider;

  private final Provider<CountFormatter> secondProvider;

  public ProvideVideoItemPresenterFactory(TopVideosModule module,
      Provider<ImageLoader> firstProvider,
      Provider<CountFormatter> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProvideVideoItemPresenterFactory create(TopVideosModule module,
      Provider<ImageLoader> firstProvider,
      Provider<CountFormatter> secondProvider) {
    return new ProvideVideoItemPresenterFactory(module, firstProvider, secondProvider);
  }

  public static ListConfigurator resolveProviders(
      TopVideosModule module,
      Provider<ImageLoader> firstProvider,
      Provider<CountFormatter> secondProvider) {
    // Both dependencies are resolved on this call rather than deferred, so a provider that throws
    // stops the build here.
    return provideVideoItemPresenter(module, firstProvider.get(), secondProvider.get());
  }

  public static ListConfigurator provideVideoItemPresenter(
      TopVideosModule instance,
      ImageLoader imageLoader,
      CountFormatter countFormatter) {
    // checkNotNull raises a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideVideoItemPresenter(imageLoader, countFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ListConfigurator get() {
    return resolveProviders(module, firstProvider, secondProvider);
  }
}
