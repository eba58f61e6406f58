/*
 * Supplies an UploadedVideosPager by calling LibraryModule.provideLoadMyRemoteVideoUseCase with a
 * RemoteDataSource, a VideoContentMapper, RxSchedulers and a ScrollingState. get() hands the
 * stored module and providers to proxyProvide, which resolves the providers in that order and then
 * calls the module. provide takes already-resolved values. A null result from the module is
 * rejected by Preconditions.checkNotNull with a NullPointerException carrying the fixed message.
 */
package app.di;

import app.category.ScrollingState;
import app.content.UploadedVideosPager;
import app.data.RemoteDataSource;
import app.mapper.VideoContentMapper;
import app.rx.RxSchedulers;

public final class ProvidesListPresenterFactory implements dagger.internal.Factory<UploadedVideosPager> {
  private final LibraryModule module;

  private final javax.inject.Provider<RemoteDataSource> callInteractorProvider;

  /**
   * Supplies the VideoContentMapper passed second, despite the router name. The argument position
   * is what binds it.
   */
  private final javax.inject.Provider<VideoContentMapper> screenRouterProvider;

  private final javax.inject.Provider<RxSchedulers> settingsProvider;

  /**
   * Supplies the ScrollingState passed last.
   */
  private final javax.inject.Provider<ScrollingState> screenStateProvider;

  public ProvidesListPresenterFactory(
      LibraryModule module,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<VideoContentMapper> screenRouterProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider,
      javax.inject.Provider<ScrollingState> screenStateProvider) {
    this.module = module;
    this.callInteractorProvider = callInteractorProvider;
    this.screenRouterProvider = screenRouterProvider;
    this.settingsProvider = settingsProvider;
    this.screenStateProvider = screenStateProvider;
  }

  public static ProvidesListPresenterFactory create(LibraryModule module,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<VideoContentMapper> screenRouterProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider,
      javax.inject.Provider<ScrollingState> screenStateProvider) {
    return new ProvidesListPresenterFactory(module, callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider);
  }

  /**
   * Arguments are evaluated left to right. A provider that throws stops the rest and skips the
   * module call.
   */
  public static UploadedVideosPager proxyProvide(LibraryModule instance,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<VideoContentMapper> screenRouterProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider,
      javax.inject.Provider<ScrollingState> screenStateProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLoadMyRemoteVideoUseCase(callInteractorProvider.get(), screenRouterProvider.get(), settingsProvider.get(), screenStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadedVideosPager provide(LibraryModule instance,
      RemoteDataSource callInteractorProvider, VideoContentMapper screenRouterProvider,
      RxSchedulers settingsProvider, ScrollingState screenStateProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLoadMyRemoteVideoUseCase(callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call resolves the four providers afresh and calls the module again, because nothing is
   * stored between calls.
   */
  @Override
  public UploadedVideosPager get() {
    return proxyProvide(module, callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider);
  }
}
