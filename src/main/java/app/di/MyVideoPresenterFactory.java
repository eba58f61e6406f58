/*
 * Supplies a MyVideoPresenter by resolving a VideoListInteractor from sourceProvider and passing
 * it to LibraryModule.provideMyVideoPresenter, via getFromProviders and then provideWithValues.
 */
package app.di;

import app.content.VideoListInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.presenter.library.MyVideoPresenter;
import javax.inject.Provider;

public final class MyVideoPresenterFactory implements Factory<MyVideoPresenter> {
  private final LibraryModule module;

  private final Provider<VideoListInteractor> sourceProvider;

  public MyVideoPresenterFactory(LibraryModule module,
      Provider<VideoListInteractor> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MyVideoPresenter get() {
    return getFromProviders(module, sourceProvider);
  }

  public static MyVideoPresenterFactory create(LibraryModule module,
      Provider<VideoListInteractor> sourceProvider) {
    return new MyVideoPresenterFactory(module, sourceProvider);
  }

  /**
   * Proxies {@link LibraryModule#provideMyVideoPresenter(VideoListInteractor source)}.
   */
  public static MyVideoPresenter getFromProviders(LibraryModule instance,
      Provider<VideoListInteractor> sourceProvider) {
    // sourceProvider is asked again on every get(), so whether presenters share an interactor
    // depends on that provider.
    return provideWithValues(instance, sourceProvider.get());
  }

  /**
   * Proxies {@link LibraryModule#provideMyVideoPresenter(VideoListInteractor source)}.
   */
  public static MyVideoPresenter provideWithValues(LibraryModule instance,
      VideoListInteractor source) {
    // A null presenter from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideMyVideoPresenter(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
