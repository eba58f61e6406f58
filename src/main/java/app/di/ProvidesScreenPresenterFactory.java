package app.di;

import app.category.ScrollingState;
import app.content.PurchasedVideosPager;
import app.data.RemoteDataSource;
import app.mapper.VideoContentMapper;
import app.rx.RxSchedulers;

/**
 * Factory for PurchasedVideosPager via provideLoadPurchaseHistoryUseCase; it takes the same four
 * dependency types as the uploaded videos pager factory but a different module method.
 */
public final class ProvidesScreenPresenterFactory implements dagger.internal.Factory<PurchasedVideosPager> {
  private final LibraryModule module;

  private final javax.inject.Provider<RemoteDataSource> callInteractorProvider;

  private final javax.inject.Provider<VideoContentMapper> screenRouterProvider;

  private final javax.inject.Provider<RxSchedulers> settingsProvider;

  private final javax.inject.Provider<ScrollingState> screenStateProvider;

  public ProvidesScreenPresenterFactory(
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

  public static ProvidesScreenPresenterFactory create(LibraryModule module,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<VideoContentMapper> screenRouterProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider,
      javax.inject.Provider<ScrollingState> screenStateProvider) {
    return new ProvidesScreenPresenterFactory(module, callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider);
  }

  public static PurchasedVideosPager proxyProvide(LibraryModule instance,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<VideoContentMapper> screenRouterProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider,
      javax.inject.Provider<ScrollingState> screenStateProvider) {
    // Each get() builds a new pager from freshly resolved dependencies; a pager holds scrolling
    // state, so sharing one needs scoping outside this class.
    return dagger.internal.Preconditions.checkNotNull(instance.provideLoadPurchaseHistoryUseCase(callInteractorProvider.get(), screenRouterProvider.get(), settingsProvider.get(), screenStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes resolved values in the same order as proxyProvide; a null result fails with the message.
   */
  public static PurchasedVideosPager provide(LibraryModule instance,
      RemoteDataSource callInteractorProvider, VideoContentMapper screenRouterProvider,
      RxSchedulers settingsProvider, ScrollingState screenStateProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLoadPurchaseHistoryUseCase(callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchasedVideosPager get() {
    return proxyProvide(module, callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider);
  }
}
