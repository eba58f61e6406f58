/*
 * Builds the VideoStorageRepository from DataModule.provideDatabaseAgent, which takes a
 * DownloadDao, a LocalContactSource, a LocalSettingsSource and a VideoUriDao. get() passes the
 * stored module and providers to proxyProvide. That method calls get() on each provider in
 * parameter order and hands the four values to the module. provide skips the resolution step for
 * callers that already have the values. Both paths throw NullPointerException with the fixed
 * message if the module returns null.
 */
package app.di;

import app.data.database.VideoStorageRepository;
import app.video.dao.DownloadDao;
import app.video.dao.LocalContactSource;
import app.video.dao.LocalSettingsSource;
import app.video.dao.VideoUriDao;

public final class ProvidesCallRepositoryFactory implements dagger.internal.Factory<VideoStorageRepository> {
  private final DataModule module;

  /**
   * Holds the DownloadDao provider despite the call-data name. Positions, not names, link each
   * field to a parameter of provideDatabaseAgent.
   */
  private final javax.inject.Provider<DownloadDao> localCallDataProvider;

  private final javax.inject.Provider<LocalContactSource> localContactProvider;

  private final javax.inject.Provider<LocalSettingsSource> localSettingsProvider;

  /**
   * Supplies the VideoUriDao, which is passed last.
   */
  private final javax.inject.Provider<VideoUriDao> localHistoryProvider;

  public ProvidesCallRepositoryFactory(DataModule module,
      javax.inject.Provider<DownloadDao> localCallDataProvider,
      javax.inject.Provider<LocalContactSource> localContactProvider,
      javax.inject.Provider<LocalSettingsSource> localSettingsProvider,
      javax.inject.Provider<VideoUriDao> localHistoryProvider) {
    this.module = module;
    this.localCallDataProvider = localCallDataProvider;
    this.localContactProvider = localContactProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.localHistoryProvider = localHistoryProvider;
  }

  public static ProvidesCallRepositoryFactory create(DataModule module,
      javax.inject.Provider<DownloadDao> localCallDataProvider,
      javax.inject.Provider<LocalContactSource> localContactProvider,
      javax.inject.Provider<LocalSettingsSource> localSettingsProvider,
      javax.inject.Provider<VideoUriDao> localHistoryProvider) {
    return new ProvidesCallRepositoryFactory(module, localCallDataProvider, localContactProvider, localSettingsProvider, localHistoryProvider);
  }

  /**
   * A provider that throws prevents the later providers from being resolved and the module from
   * being called.
   */
  public static VideoStorageRepository proxyProvide(DataModule instance,
      javax.inject.Provider<DownloadDao> localCallDataProvider,
      javax.inject.Provider<LocalContactSource> localContactProvider,
      javax.inject.Provider<LocalSettingsSource> localSettingsProvider,
      javax.inject.Provider<VideoUriDao> localHistoryProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDatabaseAgent(localCallDataProvider.get(), localContactProvider.get(), localSettingsProvider.get(), localHistoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoStorageRepository provide(DataModule instance,
      DownloadDao localCallDataProvider, LocalContactSource localContactProvider,
      LocalSettingsSource localSettingsProvider, VideoUriDao localHistoryProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDatabaseAgent(localCallDataProvider, localContactProvider, localSettingsProvider, localHistoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached, so each call returns whatever a fresh module call produces.
   */
  @Override
  public VideoStorageRepository get() {
    return proxyProvide(module, localCallDataProvider, localContactProvider, localSettingsProvider, localHistoryProvider);
  }
}
