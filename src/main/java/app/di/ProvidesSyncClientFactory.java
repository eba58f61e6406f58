/*
 * Produces an UploadGate through HomeModule.provideMainInteractor, given a RemoteDataSource, a
 * CheckFileSizeUseCase and RxSchedulers. get() routes through proxyProvide, which resolves the
 * three providers in that order. provide is for callers that already hold the values. Both paths
 * throw NullPointerException with the fixed message if the module returns null.
 */
package app.di;

import app.data.RemoteDataSource;
import app.filesize.CheckFileSizeUseCase;
import app.filesize.UploadGate;
import app.rx.RxSchedulers;

public final class ProvidesSyncClientFactory implements dagger.internal.Factory<UploadGate> {
  private final HomeModule module;

  private final javax.inject.Provider<RemoteDataSource> callInteractorProvider;

  /**
   * Named for sync options, but it supplies the CheckFileSizeUseCase passed second.
   */
  private final javax.inject.Provider<CheckFileSizeUseCase> syncOptionsProvider;

  private final javax.inject.Provider<RxSchedulers> settingsProvider;

  public ProvidesSyncClientFactory(HomeModule module,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<CheckFileSizeUseCase> syncOptionsProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    this.module = module;
    this.callInteractorProvider = callInteractorProvider;
    this.syncOptionsProvider = syncOptionsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvidesSyncClientFactory create(HomeModule module,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<CheckFileSizeUseCase> syncOptionsProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return new ProvidesSyncClientFactory(module, callInteractorProvider, syncOptionsProvider, settingsProvider);
  }

  /**
   * If one provider throws, the providers after it are not resolved and provideMainInteractor is
   * not called.
   */
  public static UploadGate proxyProvide(HomeModule instance,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<CheckFileSizeUseCase> syncOptionsProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideMainInteractor(callInteractorProvider.get(), syncOptionsProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadGate provide(HomeModule instance, RemoteDataSource callInteractorProvider,
      CheckFileSizeUseCase syncOptionsProvider, RxSchedulers settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideMainInteractor(callInteractorProvider, syncOptionsProvider, settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call resolves the providers and calls the module afresh; nothing is cached.
   */
  @Override
  public UploadGate get() {
    return proxyProvide(module, callInteractorProvider, syncOptionsProvider, settingsProvider);
  }
}
