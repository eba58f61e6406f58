/*
 * Creates a ProfileInteractor through HomeModule.provideProfileInteractor from a
 * GetUserProfileUseCase and RxSchedulers. get() forwards the module and both providers to
 * getFromProviders, which resolves them and calls provideWithValues.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import profile.ProfileInteractor;
import javax.inject.Provider;
import app.rx.RxSchedulers;
import profile.GetUserProfileUseCase;

public final class ServiceBindingFactory implements Factory<ProfileInteractor> {
  private final HomeModule module;

  /**
   * Supplies the GetUserProfileUseCase passed to the module as getUserProfile.
   */
  private final Provider<GetUserProfileUseCase> gatewayProvider;

  /**
   * Supplies the RxSchedulers passed to the module as appConfig.
   */
  private final Provider<RxSchedulers> settingsProvider;

  public ServiceBindingFactory(HomeModule module,
      Provider<GetUserProfileUseCase> gatewayProvider,
      Provider<RxSchedulers> settingsProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProfileInteractor get() {
    return getFromProviders(module, gatewayProvider, settingsProvider);
  }

  public static ServiceBindingFactory create(HomeModule module,
      Provider<GetUserProfileUseCase> gatewayProvider,
      Provider<RxSchedulers> settingsProvider) {
    return new ServiceBindingFactory(module, gatewayProvider, settingsProvider);
  }

  /**
   * Proxies {@link HomeModule#provideProfileInteractor(GetUserProfileUseCase getUserProfile, RxSchedulers appConfig)}.
   */
  public static ProfileInteractor getFromProviders(HomeModule instance,
      Provider<GetUserProfileUseCase> gatewayProvider,
      Provider<RxSchedulers> settingsProvider) {
    // The use case is resolved before the schedulers; an exception from the first skips the second
    // and the module call.
    return provideWithValues(instance, gatewayProvider.get(), settingsProvider.get());
  }

  /**
   * Proxies {@link HomeModule#provideProfileInteractor(GetUserProfileUseCase getUserProfile, RxSchedulers appConfig)}.
   */
  public static ProfileInteractor provideWithValues(HomeModule instance,
      GetUserProfileUseCase getUserProfile, RxSchedulers appConfig) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideProfileInteractor(getUserProfile, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
