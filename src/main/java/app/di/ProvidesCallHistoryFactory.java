/*
 * Builds a VideoRepository by calling HomeModule.provideHomeInteractor with a
 * GetCategoriesUseCase, a SearchVideoUseCase, a RemoteDataSource and RxSchedulers. The factory
 * stores the module and four providers. get() forwards them to proxyProvide, which resolves each
 * provider in that order before the module call. provide accepts the four values already resolved.
 * Both paths wrap the result in Preconditions.checkNotNull, so a null from the module fails at
 * once with NullPointerException instead of reaching the injection site.
 */
package app.di;

import app.data.RemoteDataSource;
import app.domain.video.GetCategoriesUseCase;
import app.domain.video.SearchVideoUseCase;
import app.domain.video.VideoRepository;
import app.rx.RxSchedulers;

public final class ProvidesCallHistoryFactory implements dagger.internal.Factory<VideoRepository> {
  private final HomeModule module;

  /**
   * The field names do not match their types. The types and argument positions are what tie each
   * provider to a parameter of provideHomeInteractor.
   */
  private final javax.inject.Provider<GetCategoriesUseCase> historyDaoProvider;

  private final javax.inject.Provider<SearchVideoUseCase> historyStoreProvider;

  private final javax.inject.Provider<RemoteDataSource> callInteractorProvider;

  private final javax.inject.Provider<RxSchedulers> settingsProvider;

  public ProvidesCallHistoryFactory(
      HomeModule module,
      javax.inject.Provider<GetCategoriesUseCase> historyDaoProvider,
      javax.inject.Provider<SearchVideoUseCase> historyStoreProvider,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    this.module = module;
    this.historyDaoProvider = historyDaoProvider;
    this.historyStoreProvider = historyStoreProvider;
    this.callInteractorProvider = callInteractorProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvidesCallHistoryFactory create(HomeModule module,
      javax.inject.Provider<GetCategoriesUseCase> historyDaoProvider,
      javax.inject.Provider<SearchVideoUseCase> historyStoreProvider,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return new ProvidesCallHistoryFactory(module, historyDaoProvider, historyStoreProvider, callInteractorProvider, settingsProvider);
  }

  /**
   * Providers are resolved left to right. A provider that throws stops the later ones from being
   * resolved and the module from being called.
   */
  public static VideoRepository proxyProvide(HomeModule instance,
      javax.inject.Provider<GetCategoriesUseCase> historyDaoProvider,
      javax.inject.Provider<SearchVideoUseCase> historyStoreProvider,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideHomeInteractor(historyDaoProvider.get(), historyStoreProvider.get(), callInteractorProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Bypasses the providers entirely, so the caller decides where the four values come from.
   */
  public static VideoRepository provide(HomeModule instance,
      GetCategoriesUseCase historyDaoProvider, SearchVideoUseCase historyStoreProvider,
      RemoteDataSource callInteractorProvider, RxSchedulers settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideHomeInteractor(historyDaoProvider, historyStoreProvider, callInteractorProvider, settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No instance is kept, so repeated calls run provideHomeInteractor again each time.
   */
  @Override
  public VideoRepository get() {
    return proxyProvide(module, historyDaoProvider, historyStoreProvider, callInteractorProvider, settingsProvider);
  }
}
