/*
 * Produces a DataManager from DataModule.provideVideoRepository, which takes eight dependencies.
 * Each dependency is held in a bd.a_2 field. proxyProvide calls get() on all eight in parameter
 * order and passes the values to the module method. provide instead receives the eight values
 * directly. In both paths the module's result goes to bc.d_2.c together with the null-return
 * message, and whatever that call returns is the result. The factory's own get() delegates to
 * proxyProvide with the stored fields, so every call repeats the eight get() calls and the module
 * call.
 */
package app.di;

import app.contacts.ContactRepository;
import app.contacts.ContactSource;
import app.data.DataManager;
import app.data.database.VideoStorageRepository;
import app.network.VideoApi;
import app.network.VideoUploadApi;
import app.signin.GoogleSignInManager;
import app.storage.FileSystem;

public final class ProvidesCallControllerFactory implements bc.b_2<DataManager> {
  private final DataModule module;

  /**
   * The VideoApi dependency goes first. The field order used in proxyProvide and provide must
   * match the parameter order of provideVideoRepository.
   */
  private final bd.a_2<VideoApi> callDataProvider;

  private final bd.a_2<VideoUploadApi> callRemoteProvider;

  private final bd.a_2<VideoStorageRepository> callRepositoryProvider;

  private final bd.a_2<ContactSource> contactSourceProvider;

  private final bd.a_2<ContactRepository> contactRepositoryProvider;

  /**
   * Named for a notification helper, but it holds the FileSystem dependency, which is passed sixth
   * to provideVideoRepository.
   */
  private final bd.a_2<FileSystem> notificationHelperProvider;

  /**
   * Holds the GoogleSignInManager dependency, passed seventh, despite the field name.
   */
  private final bd.a_2<GoogleSignInManager> vibrationProvider;

  /**
   * Holds the yf.f_2 dependency, passed eighth and last.
   */
  private final bd.a_2<yf.f_2> soundPlayerProvider;

  public ProvidesCallControllerFactory(
      DataModule module,
      bd.a_2<VideoApi> callDataProvider,
      bd.a_2<VideoUploadApi> callRemoteProvider,
      bd.a_2<VideoStorageRepository> callRepositoryProvider,
      bd.a_2<ContactSource> contactSourceProvider,
      bd.a_2<ContactRepository> contactRepositoryProvider,
      bd.a_2<FileSystem> notificationHelperProvider,
      bd.a_2<GoogleSignInManager> vibrationProvider,
      bd.a_2<yf.f_2> soundPlayerProvider) {
    this.module = module;
    this.callDataProvider = callDataProvider;
    this.callRemoteProvider = callRemoteProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.contactSourceProvider = contactSourceProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.vibrationProvider = vibrationProvider;
    this.soundPlayerProvider = soundPlayerProvider;
  }

  /**
   * Same as the constructor. The bd.a_2 fields are only stored here; get() is not called on them
   * until proxyProvide runs.
   */
  public static ProvidesCallControllerFactory create(DataModule module,
      bd.a_2<VideoApi> callDataProvider,
      bd.a_2<VideoUploadApi> callRemoteProvider,
      bd.a_2<VideoStorageRepository> callRepositoryProvider,
      bd.a_2<ContactSource> contactSourceProvider,
      bd.a_2<ContactRepository> contactRepositoryProvider,
      bd.a_2<FileSystem> notificationHelperProvider,
      bd.a_2<GoogleSignInManager> vibrationProvider,
      bd.a_2<yf.f_2> soundPlayerProvider) {
    return new ProvidesCallControllerFactory(module, callDataProvider, callRemoteProvider, callRepositoryProvider, contactSourceProvider, contactRepositoryProvider, notificationHelperProvider, vibrationProvider, soundPlayerProvider);
  }

  /**
   * Arguments are evaluated left to right. If one get() throws, the remaining get() calls, the
   * module call and bc.d_2.c are all skipped.
   */
  public static DataManager proxyProvide(DataModule instance,
      bd.a_2<VideoApi> callDataProvider,
      bd.a_2<VideoUploadApi> callRemoteProvider,
      bd.a_2<VideoStorageRepository> callRepositoryProvider,
      bd.a_2<ContactSource> contactSourceProvider,
      bd.a_2<ContactRepository> contactRepositoryProvider,
      bd.a_2<FileSystem> notificationHelperProvider,
      bd.a_2<GoogleSignInManager> vibrationProvider,
      bd.a_2<yf.f_2> soundPlayerProvider) {
    return bc.d_2.c(instance.provideVideoRepository(callDataProvider.get(), callRemoteProvider.get(), callRepositoryProvider.get(), contactSourceProvider.get(), contactRepositoryProvider.get(), notificationHelperProvider.get(), vibrationProvider.get(), soundPlayerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the eight values already in hand. It makes the same provideVideoRepository call and then
   * the same bc.d_2.c step.
   */
  public static DataManager provide(DataModule instance, VideoApi callDataProvider,
      VideoUploadApi callRemoteProvider, VideoStorageRepository callRepositoryProvider,
      ContactSource contactSourceProvider, ContactRepository contactRepositoryProvider,
      FileSystem notificationHelperProvider, GoogleSignInManager vibrationProvider,
      yf.f_2 soundPlayerProvider) {
    return bc.d_2.c(instance.provideVideoRepository(callDataProvider, callRemoteProvider, callRepositoryProvider, contactSourceProvider, contactRepositoryProvider, notificationHelperProvider, vibrationProvider, soundPlayerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached at this level. Each call fetches fresh values from all eight fields and
   * calls the module again.
   */
  @Override
  public DataManager get() {
    return proxyProvide(module, callDataProvider, callRemoteProvider, callRepositoryProvider, contactSourceProvider, contactRepositoryProvider, notificationHelperProvider, vibrationProvider, soundPlayerProvider);
  }
}
