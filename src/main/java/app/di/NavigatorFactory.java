/*
 * Supplies a ListConfigurator to Dagger by giving an ImageLoader and a CountFormatter to
 * VideoModule.provideLikesCountAdapter. get() and provideInstance read listProvider, then
 * detailProvider, and pass the values in that order. No result is cached, so each call reaches the
 * module again.
 */
package app.di;

import app.calls.CountFormatter;
import app.calls.ImageLoader;
import app.grid.ListConfigurator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<ListConfigurator> {
  private final VideoModule module;

  /**
   * Source of the ImageLoader, the module's first argument.
   */
  private final Provider<ImageLoader> listProvider;

  /**
   * Source of the CountFormatter, the module's second argument.
   */
  private final Provider<CountFormatter> detailProvider;

  public NavigatorFactory(VideoModule module, Provider<ImageLoader> listProvider,
      Provider<CountFormatter> detailProvider) {
    this.module = module;
    this.listProvider = listProvider;
    this.detailProvider = detailProvider;
  }

  @Override
  public ListConfigurator get() {
    return provideLikesCountAdapter(module, listProvider.get(), detailProvider.get());
  }

  public static NavigatorFactory create(VideoModule module, Provider<ImageLoader> listProvider,
      Provider<CountFormatter> detailProvider) {
    return new NavigatorFactory(module, listProvider, detailProvider);
  }

  public static ListConfigurator provideInstance(VideoModule module,
      Provider<ImageLoader> listProvider, Provider<CountFormatter> detailProvider) {
    return provideLikesCountAdapter(module, listProvider.get(), detailProvider.get());
  }

  public static ListConfigurator provideLikesCountAdapter(VideoModule instance,
      ImageLoader imageLoader, CountFormatter countFormatter) {
    // The module's result must be non-null; otherwise checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideLikesCountAdapter(imageLoader, countFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
