package app.di;

import app.data.database.VideoStorageRepository;
import app.video.dao.DownloadDao;
import app.video.dao.LocalContactSource;
import app.video.dao.LocalSettingsSource;
import app.video.dao.VideoUriDao;

/**
 * Factory for VideoStorageRepository from four DAO or source objects via provideDatabaseAgent;
 * field names do not match their types.
 */
public final class ProvidesCallRepositoryFactory implements bc.b_2<VideoStorageRepository> {
  private final DataModule module;

  private final bd.a_2<DownloadDao> localCallDataProvider;

  private final bd.a_2<LocalContactSource> localContactProvider;

  private final bd.a_2<LocalSettingsSource> localSettingsProvider;

  private final bd.a_2<VideoUriDao> localHistoryProvider;

  public ProvidesCallRepositoryFactory(DataModule module,
      bd.a_2<DownloadDao> localCallDataProvider,
      bd.a_2<LocalContactSource> localContactProvider,
      bd.a_2<LocalSettingsSource> localSettingsProvider,
      bd.a_2<VideoUriDao> localHistoryProvider) {
    this.module = module;
    this.localCallDataProvider = localCallDataProvider;
    this.localContactProvider = localContactProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.localHistoryProvider = localHistoryProvider;
  }

  public static ProvidesCallRepositoryFactory create(DataModule module,
      bd.a_2<DownloadDao> localCallDataProvider,
      bd.a_2<LocalContactSource> localContactProvider,
      bd.a_2<LocalSettingsSource> localSettingsProvider,
      bd.a_2<VideoUriDao> localHistoryProvider) {
    return new ProvidesCallRepositoryFactory(module, localCallDataProvider, localContactProvider, localSettingsProvider, localHistoryProvider);
  }

  public static VideoStorageRepository proxyProvide(DataModule instance,
      bd.a_2<DownloadDao> localCallDataProvider,
      bd.a_2<LocalContactSource> localContactProvider,
      bd.a_2<LocalSettingsSource> localSettingsProvider,
      bd.a_2<VideoUriDao> localHistoryProvider) {
    // The four sources are resolved on every call and passed in declaration order; a null
    // repository from the module fails with the message.
    return bc.d_2.c(instance.provideDatabaseAgent(localCallDataProvider.get(), localContactProvider.get(), localSettingsProvider.get(), localHistoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Variant with resolved values, same order and same null check.
   */
  public static VideoStorageRepository provide(DataModule instance,
      DownloadDao localCallDataProvider, LocalContactSource localContactProvider,
      LocalSettingsSource localSettingsProvider, VideoUriDao localHistoryProvider) {
    return bc.d_2.c(instance.provideDatabaseAgent(localCallDataProvider, localContactProvider, localSettingsProvider, localHistoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VideoStorageRepository get() {
    return proxyProvide(module, localCallDataProvider, localContactProvider, localSettingsProvider, localHistoryProvider);
  }
}
