package app.di;

import app.calls.BitmapSource;
import app.data.RemoteDataSource;
import app.save.SaveInteractor;
import app.rx.RxSchedulers;

/**
 * Factory for SaveInteractor, built from a remote source, a bitmap source and schedulers; field
 * names do not match their types.
 */
public final class ProvidesStatusbarControllerFactory implements bc.b_2<SaveInteractor> {
  private final AddVideoModule module;

  private final bd.a_2<RemoteDataSource> callInteractorProvider;

  private final bd.a_2<BitmapSource> notificationBuilderProvider;

  private final bd.a_2<RxSchedulers> settingsProvider;

  public ProvidesStatusbarControllerFactory(AddVideoModule module,
      bd.a_2<RemoteDataSource> callInteractorProvider,
      bd.a_2<BitmapSource> notificationBuilderProvider,
      bd.a_2<RxSchedulers> settingsProvider) {
    this.module = module;
    this.callInteractorProvider = callInteractorProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvidesStatusbarControllerFactory create(AddVideoModule module,
      bd.a_2<RemoteDataSource> callInteractorProvider,
      bd.a_2<BitmapSource> notificationBuilderProvider,
      bd.a_2<RxSchedulers> settingsProvider) {
    return new ProvidesStatusbarControllerFactory(module, callInteractorProvider, notificationBuilderProvider, settingsProvider);
  }

  public static SaveInteractor proxyProvide(AddVideoModule instance,
      bd.a_2<RemoteDataSource> callInteractorProvider,
      bd.a_2<BitmapSource> notificationBuilderProvider,
      bd.a_2<RxSchedulers> settingsProvider) {
    // Dependencies are resolved in argument order on every call; a null interactor from the module
    // fails with the message.
    return bc.d_2.c(instance.provideSaveInteractor(callInteractorProvider.get(), notificationBuilderProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Variant with resolved values, same order and same null check.
   */
  public static SaveInteractor provide(AddVideoModule instance, RemoteDataSource callInteractorProvider,
      BitmapSource notificationBuilderProvider, RxSchedulers settingsProvider) {
    return bc.d_2.c(instance.provideSaveInteractor(callInteractorProvider, notificationBuilderProvider, settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SaveInteractor get() {
    return proxyProvide(module, callInteractorProvider, notificationBuilderProvider, settingsProvider);
  }
}
