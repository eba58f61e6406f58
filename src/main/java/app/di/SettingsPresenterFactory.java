/*
 * Assembles a SettingsPresenter for Dagger from an AuthService, a ProfileInteractor, a
 * PricingPlanHandler, a TelecomHelper and a GoogleSignInManager. get() and provideInstance read
 * each provider once, in that order, and hand the values to
 * SettingsModule.provideSettingsPresenter. Two of its inputs are types that other factories here
 * build from the same module: AuthService by SettingsRepositoryFactory and ProfileInteractor by
 * SessionManagerFactory.
 */
package app.di;

import profile.ProfileInteractor;
import app.calls.TelecomHelper;
import app.signin.GoogleSignInManager;
import auth.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.SettingsPresenter;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsModule module;

  /**
   * Supplies the AuthService, which the module receives as settingsRepository.
   */
  private final Provider<AuthService> settingsRepoProvider;

  /**
   * Supplies the ProfileInteractor, passed second.
   */
  private final Provider<ProfileInteractor> sessionProvider;

  /**
   * Supplies the PricingPlanHandler, passed third.
   */
  private final Provider<PricingPlanHandler> pricingProvider;

  /**
   * Supplies the TelecomHelper, which the module receives as navigator.
   */
  private final Provider<TelecomHelper> navigatorProvider;

  /**
   * Supplies the GoogleSignInManager, which the module receives as resourceManager.
   */
  private final Provider<GoogleSignInManager> resourceProvider;

  public SettingsPresenterFactory(SettingsModule module,
      Provider<AuthService> settingsRepoProvider, Provider<ProfileInteractor> sessionProvider,
      Provider<PricingPlanHandler> pricingProvider, Provider<TelecomHelper> navigatorProvider,
      Provider<GoogleSignInManager> resourceProvider) {
    this.module = module;
    this.settingsRepoProvider = settingsRepoProvider;
    this.sessionProvider = sessionProvider;
    this.pricingProvider = pricingProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SettingsPresenter get() {
    // One value per provider per call; nothing is reused between calls, and a provider that throws
    // stops the reads after it.
    return provideSettingsPresenter(module, settingsRepoProvider.get(), sessionProvider.get(), pricingProvider.get(), navigatorProvider.get(), resourceProvider.get());
  }

  public static SettingsPresenterFactory create(SettingsModule module,
      Provider<AuthService> settingsRepoProvider, Provider<ProfileInteractor> sessionProvider,
      Provider<PricingPlanHandler> pricingProvider, Provider<TelecomHelper> navigatorProvider,
      Provider<GoogleSignInManager> resourceProvider) {
    return new SettingsPresenterFactory(module, settingsRepoProvider, sessionProvider, pricingProvider, navigatorProvider, resourceProvider);
  }

  public static SettingsPresenter provideInstance(SettingsModule module,
      Provider<AuthService> settingsRepoProvider, Provider<ProfileInteractor> sessionProvider,
      Provider<PricingPlanHandler> pricingProvider, Provider<TelecomHelper> navigatorProvider,
      Provider<GoogleSignInManager> resourceProvider) {
    return provideSettingsPresenter(module, settingsRepoProvider.get(), sessionProvider.get(), pricingProvider.get(), navigatorProvider.get(), resourceProvider.get());
  }

  public static SettingsPresenter provideSettingsPresenter(SettingsModule instance,
      AuthService settingsRepository, ProfileInteractor profileInteractor,
      PricingPlanHandler pricingPlanHandler, TelecomHelper navigator,
      GoogleSignInManager resourceManager) {
    // Rejects a null presenter with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(settingsRepository, profileInteractor, pricingPlanHandler, navigator, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
