/*
 * Dagger factory that assembles a HomePresenter via HomeModule.provideHomePresenter from five
 * dependencies: a VideoRepository, a ProfileInteractor, an UploadGate, a SearchResultEvent and a
 * GoogleSignInManager. All five providers are resolved on every get(), in declaration order,
 * before the module runs. No presenter is cached by this class.
 */
package app.di;

import app.domain.video.VideoRepository;
import app.filesize.UploadGate;
import app.signin.GoogleSignInManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.events.SearchResultEvent;
import javax.inject.Provider;
import profile.ProfileInteractor;
import talnetia.viewcallz.presenter.HomePresenter;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<VideoRepository> firstProvider;

  private final Provider<ProfileInteractor> secondProvider;

  private final Provider<UploadGate> thirdProvider;

  private final Provider<SearchResultEvent> fourthProvider;

  private final Provider<GoogleSignInManager> fifthProvider;

  public HomePresenterFactory(HomeModule module,
      Provider<VideoRepository> firstProvider,
      Provider<ProfileInteractor> secondProvider,
      Provider<UploadGate> thirdProvider,
      Provider<SearchResultEvent> fourthProvider,
      Provider<GoogleSignInManager> fifthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static HomePresenterFactory create(HomeModule module,
      Provider<VideoRepository> firstProvider,
      Provider<ProfileInteractor> secondProvider,
      Provider<UploadGate> thirdProvider,
      Provider<SearchResultEvent> fourthProvider,
      Provider<GoogleSignInManager> fifthProvider) {
    return new HomePresenterFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static HomePresenter resolveProviders(
      HomeModule module,
      Provider<VideoRepository> firstProvider,
      Provider<ProfileInteractor> secondProvider,
      Provider<UploadGate> thirdProvider,
      Provider<SearchResultEvent> fourthProvider,
      Provider<GoogleSignInManager> fifthProvider) {
    // The providers are called first to fifth; any of them that throws stops the build before the
    // module method is reached, and a slow provider delays the whole presenter.
    return provideHomePresenter(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }

  /**
   * Takes already-resolved dependencies in the same order as the module method and passes them
   * straight through, so a caller holding them can build a presenter without providers.
   */
  public static HomePresenter provideHomePresenter(
      HomeModule instance,
      VideoRepository videoRepository,
      ProfileInteractor profileInteractor,
      UploadGate uploadGate,
      SearchResultEvent searchResultEvent,
      GoogleSignInManager googleSignInManager) {
    // A null presenter is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHomePresenter(videoRepository, profileInteractor, uploadGate, searchResultEvent, googleSignInManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HomePresenter get() {
    return resolveProviders(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }
}
