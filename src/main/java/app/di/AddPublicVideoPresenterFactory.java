/*
 * Builds an AddPublicVideoPresenter on demand by asking
 * AddVideoModule.provideAddPublicVideoPresenter for one, with seven dependencies pulled from
 * providers. get() passes the stored module and providers to getFromProviders, which calls get()
 * on each provider and hands the results to provideWithValues. That method invokes the module and
 * rejects a null result. The module and providers are fixed at construction and shared by every
 * call. Nothing is cached here, so each get() asks every provider and the module again.
 */
package app.di;

import app.state.SaveVideoCache;
import app.state.UserProfileCache;
import app.calls.BitmapSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import profile.ProfileInteractor;
import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.addvideo.AddPublicVideoPresenter;
import talnetia.viewcallz.system.ResourceManager;
import javax.inject.Provider;
import saving.SaveInteractor;

public final class AddPublicVideoPresenterFactory implements Factory<AddPublicVideoPresenter> {
  private final AddVideoModule module;

  /**
   * Supplies the UserProfileCache that becomes the module's userRepository argument.
   */
  private final Provider<UserProfileCache> userRepositoryProvider;

  private final Provider<SaveVideoCache> videoRepositoryProvider;

  /**
   * Supplies the ProfileInteractor passed to the module as its connection argument.
   */
  private final Provider<ProfileInteractor> connectionProvider;

  private final Provider<PricingPlanHandler> pricingPlanHandlerProvider;

  /**
   * Supplies the SaveInteractor passed to the module as its session argument.
   */
  private final Provider<SaveInteractor> sessionProvider;

  /**
   * Supplies the BitmapSource passed to the module as its callState argument.
   */
  private final Provider<BitmapSource> callStateProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public AddPublicVideoPresenterFactory(AddVideoModule module,
      Provider<UserProfileCache> userRepositoryProvider,
      Provider<SaveVideoCache> videoRepositoryProvider,
      Provider<ProfileInteractor> connectionProvider,
      Provider<PricingPlanHandler> pricingPlanHandlerProvider,
      Provider<SaveInteractor> sessionProvider,
      Provider<BitmapSource> callStateProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // No argument is checked here, so a null provider only fails later, with a
    // NullPointerException, when get() dereferences it.
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.connectionProvider = connectionProvider;
    this.pricingPlanHandlerProvider = pricingPlanHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.callStateProvider = callStateProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public AddPublicVideoPresenter get() {
    return getFromProviders(module, userRepositoryProvider, videoRepositoryProvider, connectionProvider, pricingPlanHandlerProvider, sessionProvider, callStateProvider, resourceManagerProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order; it returns
   * a new factory on every call, not a shared one.
   */
  public static AddPublicVideoPresenterFactory create(AddVideoModule module,
      Provider<UserProfileCache> userRepositoryProvider,
      Provider<SaveVideoCache> videoRepositoryProvider,
      Provider<ProfileInteractor> connectionProvider,
      Provider<PricingPlanHandler> pricingPlanHandlerProvider,
      Provider<SaveInteractor> sessionProvider,
      Provider<BitmapSource> callStateProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new AddPublicVideoPresenterFactory(module, userRepositoryProvider, videoRepositoryProvider, connectionProvider, pricingPlanHandlerProvider, sessionProvider, callStateProvider, resourceManagerProvider);
  }

  /**
   * Proxies {@link AddVideoModule#provideAddPublicVideoPresenter(UserProfileCache userRepository, SaveVideoCache videoRepository, ProfileInteractor connection, PricingPlanHandler pricingPlanHandler, SaveInteractor session, BitmapSource callState, ResourceManager resourceManager)}.
   */
  public static AddPublicVideoPresenter getFromProviders(AddVideoModule instance,
      Provider<UserProfileCache> userRepositoryProvider,
      Provider<SaveVideoCache> videoRepositoryProvider,
      Provider<ProfileInteractor> connectionProvider,
      Provider<PricingPlanHandler> pricingPlanHandlerProvider,
      Provider<SaveInteractor> sessionProvider,
      Provider<BitmapSource> callStateProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // user cache first and resource manager last; if one throws, the later ones are not queried
    // and the module is not called.
    return provideWithValues(instance, userRepositoryProvider.get(), videoRepositoryProvider.get(), connectionProvider.get(), pricingPlanHandlerProvider.get(), sessionProvider.get(), callStateProvider.get(), resourceManagerProvider.get());
  }

  /**
   * Proxies {@link AddVideoModule#provideAddPublicVideoPresenter(UserProfileCache userRepository, SaveVideoCache videoRepository, ProfileInteractor connection, PricingPlanHandler pricingPlanHandler, SaveInteractor session, BitmapSource callState, ResourceManager resourceManager)}.
   */
  public static AddPublicVideoPresenter provideWithValues(AddVideoModule instance,
      UserProfileCache userRepository, SaveVideoCache videoRepository,
      ProfileInteractor connection, PricingPlanHandler pricingPlanHandler, SaveInteractor session,
      BitmapSource callState, ResourceManager resourceManager) {
    // Preconditions.checkNotNull returns the module's presenter unchanged when it is non-null and
    // otherwise throws a NullPointerException carrying the message given, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.provideAddPublicVideoPresenter(userRepository, videoRepository, connection, pricingPlanHandler, session, callState, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
