/*
 * Produces a SaveInteractor through AddVideoModule.provideSaveInteractor, given a
 * RemoteDataSource, a BitmapSource and RxSchedulers. get() hands the stored module and providers
 * to proxyProvide, which resolves them in that order before the module call. provide takes the
 * three values directly. A null from the module is rejected by Preconditions.checkNotNull with a
 * NullPointerException.
 */
package app.di;

import app.calls.BitmapSource;
import app.data.RemoteDataSource;
import saving.SaveInteractor;
import app.rx.RxSchedulers;

public final class ProvidesStatusbarControllerFactory implements dagger.internal.Factory<SaveInteractor> {
  private final AddVideoModule module;

  private final javax.inject.Provider<RemoteDataSource> callInteractorProvider;

  /**
   * Supplies the BitmapSource passed second, despite the notification-builder name.
   */
  private final javax.inject.Provider<BitmapSource> notificationBuilderProvider;

  private final javax.inject.Provider<RxSchedulers> settingsProvider;

  public ProvidesStatusbarControllerFactory(AddVideoModule module,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<BitmapSource> notificationBuilderProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    this.module = module;
    this.callInteractorProvider = callInteractorProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvidesStatusbarControllerFactory create(AddVideoModule module,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<BitmapSource> notificationBuilderProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return new ProvidesStatusbarControllerFactory(module, callInteractorProvider, notificationBuilderProvider, settingsProvider);
  }

  /**
   * Left-to-right evaluation means a throwing provider stops the later ones and the module call.
   */
  public static SaveInteractor proxyProvide(AddVideoModule instance,
      javax.inject.Provider<RemoteDataSource> callInteractorProvider,
      javax.inject.Provider<BitmapSource> notificationBuilderProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSaveInteractor(callInteractorProvider.get(), notificationBuilderProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SaveInteractor provide(AddVideoModule instance, RemoteDataSource callInteractorProvider,
      BitmapSource notificationBuilderProvider, RxSchedulers settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSaveInteractor(callInteractorProvider, notificationBuilderProvider, settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No instance is kept, so every call resolves all three providers and calls
   * provideSaveInteractor again.
   */
  @Override
  public SaveInteractor get() {
    return proxyProvide(module, callInteractorProvider, notificationBuilderProvider, settingsProvider);
  }
}
