/*
 * Creates a DownloadVideoUseCase through DataModule.provideNetworkVideoSource from a
 * RemoteDataSource, a NetworkChecker and RxSchedulers. get() gives the stored module and three
 * providers to getFromProviders, which resolves them and calls provideWithValues. That is where
 * the module runs and a null result is refused.
 */
package app.di;

import app.calls.NetworkChecker;
import app.data.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.RxSchedulers;
import app.video.DownloadVideoUseCase;

public final class FeatureModuleFactory implements Factory<DownloadVideoUseCase> {
  private final DataModule module;

  private final Provider<RemoteDataSource> dataSourceProvider;

  /**
   * Supplies the NetworkChecker passed to the module as networkConnection.
   */
  private final Provider<NetworkChecker> storeProvider;

  /**
   * Supplies the RxSchedulers passed to the module as schedulerProvider.
   */
  private final Provider<RxSchedulers> mapperProvider;

  public FeatureModuleFactory(DataModule module,
      Provider<RemoteDataSource> dataSourceProvider,
      Provider<NetworkChecker> storeProvider,
      Provider<RxSchedulers> mapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DownloadVideoUseCase get() {
    return getFromProviders(module, dataSourceProvider, storeProvider, mapperProvider);
  }

  public static FeatureModuleFactory create(DataModule module,
      Provider<RemoteDataSource> dataSourceProvider,
      Provider<NetworkChecker> storeProvider,
      Provider<RxSchedulers> mapperProvider) {
    return new FeatureModuleFactory(module, dataSourceProvider, storeProvider, mapperProvider);
  }

  /**
   * Proxies {@link DataModule#provideNetworkVideoSource(RemoteDataSource videoStore, NetworkChecker networkConnection, RxSchedulers schedulerProvider)}.
   */
  public static DownloadVideoUseCase getFromProviders(DataModule instance,
      Provider<RemoteDataSource> dataSourceProvider,
      Provider<NetworkChecker> storeProvider,
      Provider<RxSchedulers> mapperProvider) {
    // Resolves the data source, the network checker and the schedulers in that order; all three
    // are fetched again on each call.
    return provideWithValues(instance, dataSourceProvider.get(), storeProvider.get(), mapperProvider.get());
  }

  /**
   * Proxies {@link DataModule#provideNetworkVideoSource(RemoteDataSource videoStore, NetworkChecker networkConnection, RxSchedulers schedulerProvider)}.
   */
  public static DownloadVideoUseCase provideWithValues(DataModule instance,
      RemoteDataSource videoStore, NetworkChecker networkConnection,
      RxSchedulers schedulerProvider) {
    // A null from the module becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideNetworkVideoSource(videoStore, networkConnection, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
