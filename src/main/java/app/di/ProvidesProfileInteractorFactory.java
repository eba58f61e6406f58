/*
 * Produces a ProfileInteractor from AddVideoModule.provideProfileInteractor, given a
 * GetUserProfileUseCase and RxSchedulers. get() goes through proxyProvide, which resolves the two
 * providers in that order. provide accepts the two values directly. Both paths turn a null from
 * the module into a NullPointerException with the fixed message.
 */
package app.di;

import profile.GetUserProfileUseCase;
import profile.ProfileInteractor;
import app.rx.RxSchedulers;

public final class ProvidesProfileInteractorFactory implements dagger.internal.Factory<ProfileInteractor> {
  private final AddVideoModule module;

  /**
   * Named for a config, but it supplies the GetUserProfileUseCase passed first.
   */
  private final javax.inject.Provider<GetUserProfileUseCase> configProvider;

  private final javax.inject.Provider<RxSchedulers> settingsProvider;

  public ProvidesProfileInteractorFactory(
      AddVideoModule module,
      javax.inject.Provider<GetUserProfileUseCase> configProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvidesProfileInteractorFactory create(
      AddVideoModule module,
      javax.inject.Provider<GetUserProfileUseCase> configProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return new ProvidesProfileInteractorFactory(module, configProvider, settingsProvider);
  }

  /**
   * If the first provider throws, the second is not resolved and the module is not called.
   */
  public static ProfileInteractor proxyProvide(
      AddVideoModule instance,
      javax.inject.Provider<GetUserProfileUseCase> configProvider,
      javax.inject.Provider<RxSchedulers> settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideProfileInteractor(configProvider.get(),settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileInteractor provide(AddVideoModule instance,
      GetUserProfileUseCase configProvider, RxSchedulers settingsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideProfileInteractor(configProvider,settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached, so each call reaches the module again.
   */
  @Override
  public ProfileInteractor get() {
    return proxyProvide(module, configProvider, settingsProvider);
  }
}
