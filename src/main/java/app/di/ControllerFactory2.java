/*
 * Builds a VideoListInteractor through LibraryModule.provideMyVideoInteractor, combining a
 * RemoteDataSource, a VideoContentMapper, purchased and uploaded video pagers, and RxSchedulers.
 * The constructor or create stores the module and five providers. get() sends them to
 * getFromProviders, which resolves each provider and calls provideWithValues. provideWithValues is
 * the only place the module is invoked, and it turns a null result into a NullPointerException. No
 * result is kept, so repeated get() calls ask the module each time.
 */
package app.di;

import app.content.PurchasedVideosPager;
import app.content.UploadedVideosPager;
import app.content.VideoListInteractor;
import app.data.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.VideoContentMapper;
import javax.inject.Provider;
import app.rx.RxSchedulers;

public final class ControllerFactory2 implements Factory<VideoListInteractor> {
  private final LibraryModule module;

  private final Provider<RemoteDataSource> sourceProvider;

  /**
   * Supplies the VideoContentMapper passed to the module as videoMapper.
   */
  private final Provider<VideoContentMapper> apiProvider;

  /**
   * Supplies the PurchasedVideosPager passed to the module as purchasedVideoProvider.
   */
  private final Provider<PurchasedVideosPager> adapterProvider;

  /**
   * Supplies the UploadedVideosPager passed to the module as uploadedVideoProvider.
   */
  private final Provider<UploadedVideosPager> listenerProvider;

  /**
   * Supplies the RxSchedulers passed to the module as schedulerProvider.
   */
  private final Provider<RxSchedulers> resourceManagerProvider;

  public ControllerFactory2(LibraryModule module,
      Provider<RemoteDataSource> sourceProvider,
      Provider<VideoContentMapper> apiProvider,
      Provider<PurchasedVideosPager> adapterProvider,
      Provider<UploadedVideosPager> listenerProvider,
      Provider<RxSchedulers> resourceManagerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.apiProvider = apiProvider;
    this.adapterProvider = adapterProvider;
    this.listenerProvider = listenerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public VideoListInteractor get() {
    return getFromProviders(module, sourceProvider, apiProvider, adapterProvider, listenerProvider, resourceManagerProvider);
  }

  public static ControllerFactory2 create(LibraryModule module,
      Provider<RemoteDataSource> sourceProvider,
      Provider<VideoContentMapper> apiProvider,
      Provider<PurchasedVideosPager> adapterProvider,
      Provider<UploadedVideosPager> listenerProvider,
      Provider<RxSchedulers> resourceManagerProvider) {
    return new ControllerFactory2(module, sourceProvider, apiProvider, adapterProvider, listenerProvider, resourceManagerProvider);
  }

  /**
   * Proxies {@link LibraryModule#provideMyVideoInteractor(RemoteDataSource videoStore, VideoContentMapper videoMapper, PurchasedVideosPager purchasedVideoProvider, UploadedVideosPager uploadedVideoProvider, RxSchedulers schedulerProvider)}.
   */
  public static VideoListInteractor getFromProviders(LibraryModule instance,
      Provider<RemoteDataSource> sourceProvider,
      Provider<VideoContentMapper> apiProvider,
      Provider<PurchasedVideosPager> adapterProvider,
      Provider<UploadedVideosPager> listenerProvider,
      Provider<RxSchedulers> resourceManagerProvider) {
    // Providers are resolved left to right, from the data source to the schedulers, before the
    // module runs; a failure in any one skips the rest and the module call.
    return provideWithValues(instance, sourceProvider.get(), apiProvider.get(), adapterProvider.get(), listenerProvider.get(), resourceManagerProvider.get());
  }

  /**
   * Proxies {@link LibraryModule#provideMyVideoInteractor(RemoteDataSource videoStore, VideoContentMapper videoMapper, PurchasedVideosPager purchasedVideoProvider, UploadedVideosPager uploadedVideoProvider, RxSchedulers schedulerProvider)}.
   */
  public static VideoListInteractor provideWithValues(LibraryModule instance,
      RemoteDataSource videoStore, VideoContentMapper videoMapper,
      PurchasedVideosPager purchasedVideoProvider, UploadedVideosPager uploadedVideoProvider,
      RxSchedulers schedulerProvider) {
    // A null interactor from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMyVideoInteractor(videoStore, videoMapper, purchasedVideoProvider, uploadedVideoProvider, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
