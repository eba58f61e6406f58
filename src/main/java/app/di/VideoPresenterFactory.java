/*
 * Provides a VideoPresenter to Dagger by giving an OpenedVideoCache and a VideoRepository to
 * VideoModule.provideVideoPresenter. get() and provideInstance read userProvider, then
 * videoProvider, on every call and keep nothing. It consumes the same OpenedVideoCache and
 * VideoRepository types as VideoInfoPresenterFactory.
 */
package app.di;

import app.state.OpenedVideoCache;
import app.video.VideoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.VideoPresenter;

public final class VideoPresenterFactory implements Factory<VideoPresenter> {
  private final VideoModule module;

  /**
   * Supplies the OpenedVideoCache, the module's first argument.
   */
  private final Provider<OpenedVideoCache> userProvider;

  /**
   * Supplies the VideoRepository, the module's second argument.
   */
  private final Provider<VideoRepository> videoProvider;

  public VideoPresenterFactory(VideoModule module, Provider<OpenedVideoCache> userProvider,
      Provider<VideoRepository> videoProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.videoProvider = videoProvider;
  }

  @Override
  public VideoPresenter get() {
    // Both providers are read on each call, so whether presenters share a cache or repository
    // depends on how those providers are bound.
    return provideVideoPresenter(module, userProvider.get(), videoProvider.get());
  }

  public static VideoPresenterFactory create(VideoModule module,
      Provider<OpenedVideoCache> userProvider, Provider<VideoRepository> videoProvider) {
    return new VideoPresenterFactory(module, userProvider, videoProvider);
  }

  public static VideoPresenter provideInstance(VideoModule module,
      Provider<OpenedVideoCache> userProvider, Provider<VideoRepository> videoProvider) {
    return provideVideoPresenter(module, userProvider.get(), videoProvider.get());
  }

  public static VideoPresenter provideVideoPresenter(VideoModule instance,
      OpenedVideoCache openedVideoCache, VideoRepository videoRepository) {
    // Returns the module's presenter, or throws NullPointerException with this message if it is
    // null.
    return Preconditions.checkNotNull(instance.provideVideoPresenter(openedVideoCache, videoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
