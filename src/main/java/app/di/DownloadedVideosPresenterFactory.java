/*
 * Dagger factory that creates a DownloadedVideosPresenter from LibraryModule, passing it a
 * VideoListInteractor drawn from the injected provider. Each get() resolves the interactor anew
 * and calls the module again, so whether presenters share an interactor depends on how that
 * provider is bound.
 */
package app.di;

import app.content.VideoListInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.library.DownloadedVideosPresenter;

public final class DownloadedVideosPresenterFactory implements Factory<DownloadedVideosPresenter> {
  private final LibraryModule module;

  /**
   * Queried once per get(), just before the module method is called.
   */
  private final Provider<VideoListInteractor> provider;

  public DownloadedVideosPresenterFactory(LibraryModule module,
      Provider<VideoListInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DownloadedVideosPresenterFactory create(LibraryModule module,
      Provider<VideoListInteractor> provider) {
    return new DownloadedVideosPresenterFactory(module, provider);
  }

  public static DownloadedVideosPresenter resolveProvider(
      LibraryModule module,
      Provider<VideoListInteractor> provider) {
    return provideDownloadedVideosPresenter(module, provider.get());
  }

  public static DownloadedVideosPresenter provideDownloadedVideosPresenter(
      LibraryModule instance,
      VideoListInteractor videoListInteractor) {
    // If the module method yields null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideDownloadedVideosPresenter(videoListInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DownloadedVideosPresenter get() {
    return resolveProvider(module, provider);
  }
}
