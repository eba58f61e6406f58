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
public final class ProvidesScreenPresenterFactory implements bc.b_2<PurchasedVideosPager> {
  private final LibraryModule module;

  private final bd.a_2<RemoteDataSource> callInteractorProvider;

  private final bd.a_2<VideoContentMapper> screenRouterProvider;

  private final bd.a_2<RxSchedulers> settingsProvider;

  private final bd.a_2<ScrollingState> screenStateProvider;

  public ProvidesScreenPresenterFactory(
      LibraryModule module,
      bd.a_2<RemoteDataSource> callInteractorProvider,
      bd.a_2<VideoContentMapper> screenRouterProvider,
      bd.a_2<RxSchedulers> settingsProvider,
      bd.a_2<ScrollingState> screenStateProvider) {
    this.module = module;
    this.callInteractorProvider = callInteractorProvider;
    this.screenRouterProvider = screenRouterProvider;
    this.settingsProvider = settingsProvider;
    this.screenStateProvider = screenStateProvider;
  }

  public static ProvidesScreenPresenterFactory create(LibraryModule module,
      bd.a_2<RemoteDataSource> callInteractorProvider,
      bd.a_2<VideoContentMapper> screenRouterProvider,
      bd.a_2<RxSchedulers> settingsProvider,
      bd.a_2<ScrollingState> screenStateProvider) {
    return new ProvidesScreenPresenterFactory(module, callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider);
  }

  public static PurchasedVideosPager proxyProvide(LibraryModule instance,
      bd.a_2<RemoteDataSource> callInteractorProvider,
      bd.a_2<VideoContentMapper> screenRouterProvider,
      bd.a_2<RxSchedulers> settingsProvider,
      bd.a_2<ScrollingState> screenStateProvider) {
    // Each get() builds a new pager from freshly resolved dependencies; a pager holds scrolling
    // state, so sharing one needs scoping outside this class.
    return bc.d_2.c(instance.provideLoadPurchaseHistoryUseCase(callInteractorProvider.get(), screenRouterProvider.get(), settingsProvider.get(), screenStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes resolved values in the same order as proxyProvide; a null result fails with the message.
   */
  public static PurchasedVideosPager provide(LibraryModule instance,
      RemoteDataSource callInteractorProvider, VideoContentMapper screenRouterProvider,
      RxSchedulers settingsProvider, ScrollingState screenStateProvider) {
    return bc.d_2.c(instance.provideLoadPurchaseHistoryUseCase(callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchasedVideosPager get() {
    return proxyProvide(module, callInteractorProvider, screenRouterProvider, settingsProvider, screenStateProvider);
  }
}
