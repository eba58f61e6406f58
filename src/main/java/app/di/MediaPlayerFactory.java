/*
 * Supplies an UploadGate built by MainModule.provideMainInteractor from a RemoteDataSource, a
 * CheckFileSizeUseCase and RxSchedulers. get passes the three providers to the static proxy, which
 * resolves them in argument order and calls provideMediaPlayer. That method replaces a null module
 * result with a NullPointerException. The result is the type MainPresenterFactory takes as its
 * first dependency.
 */
package app.di;

import app.data.RemoteDataSource;
import app.filesize.CheckFileSizeUseCase;
import app.filesize.UploadGate;
import app.rx.RxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MediaPlayerFactory implements Factory<UploadGate> {
  private final MainModule module;

  /**
   * Supplies the RemoteDataSource, passed first under the parameter name context.
   */
  private final Provider<RemoteDataSource> contextProvider;

  /**
   * Supplies the CheckFileSizeUseCase, passed second under the parameter name listener.
   */
  private final Provider<CheckFileSizeUseCase> listenerProvider;

  /**
   * Supplies the RxSchedulers, passed last as rxSession.
   */
  private final Provider<RxSchedulers> sessionProvider;

  public MediaPlayerFactory(MainModule module, Provider<RemoteDataSource> contextProvider,
      Provider<CheckFileSizeUseCase> listenerProvider,
      Provider<RxSchedulers> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UploadGate get() {
    return proxyProvideMediaPlayer(module, contextProvider, listenerProvider, sessionProvider);
  }

  public static MediaPlayerFactory create(MainModule module,
      Provider<RemoteDataSource> contextProvider,
      Provider<CheckFileSizeUseCase> listenerProvider,
      Provider<RxSchedulers> sessionProvider) {
    return new MediaPlayerFactory(module, contextProvider, listenerProvider, sessionProvider);
  }

  public static UploadGate proxyProvideMediaPlayer(MainModule instance,
      Provider<RemoteDataSource> contextProvider,
      Provider<CheckFileSizeUseCase> listenerProvider,
      Provider<RxSchedulers> sessionProvider) {
    // Java evaluates these arguments left to right, so a throwing provider stops the ones after it
    // from being resolved.
    return provideMediaPlayer(instance, contextProvider.get(), listenerProvider.get(), sessionProvider.get());
  }

  public static UploadGate provideMediaPlayer(MainModule instance, RemoteDataSource context,
      CheckFileSizeUseCase listener, RxSchedulers rxSession) {
    return Preconditions.checkNotNull(instance.provideMainInteractor(context, listener, rxSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
