/*
 * Supplies an UploadedUserVideosPresenter by resolving a VideoListInteractor from sourceProvider
 * and passing it to LibraryModule.provideUploadedUserVideosPresenter, by way of getFromProviders
 * and provideWithValues.
 */
package app.di;

import app.content.VideoListInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.presenter.library.UploadedUserVideosPresenter;
import javax.inject.Provider;

public final class UploadedUserVideosPresenterFactory implements Factory<UploadedUserVideosPresenter> {
  private final LibraryModule module;

  /**
   * Supplies the VideoListInteractor that the module receives as source.
   */
  private final Provider<VideoListInteractor> sourceProvider;

  public UploadedUserVideosPresenterFactory(LibraryModule module,
      Provider<VideoListInteractor> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public UploadedUserVideosPresenter get() {
    return getFromProviders(module, sourceProvider);
  }

  public static UploadedUserVideosPresenterFactory create(LibraryModule module,
      Provider<VideoListInteractor> sourceProvider) {
    return new UploadedUserVideosPresenterFactory(module, sourceProvider);
  }

  /**
   * Proxies {@link LibraryModule#provideUploadedUserVideosPresenter(VideoListInteractor source)}.
   */
  public static UploadedUserVideosPresenter getFromProviders(LibraryModule instance,
      Provider<VideoListInteractor> sourceProvider) {
    // sourceProvider is queried on each get(), so every presenter gets whatever interactor that
    // provider returns at that time.
    return provideWithValues(instance, sourceProvider.get());
  }

  /**
   * Proxies {@link LibraryModule#provideUploadedUserVideosPresenter(VideoListInteractor source)}.
   */
  public static UploadedUserVideosPresenter provideWithValues(LibraryModule instance,
      VideoListInteractor source) {
    // A null from the module is refused with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUploadedUserVideosPresenter(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
