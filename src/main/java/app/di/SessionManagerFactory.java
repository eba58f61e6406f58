/*
 * Supplies a ProfileInteractor to Dagger by passing a GetUserProfileUseCase and RxSchedulers to
 * SettingsModule.provideProfileInteractor. get() and provideInstance read sessionProvider first,
 * then configProvider, and call the module on each use. The GetUserProfileUseCase it needs is the
 * type ClientFactory2 builds from ProfileEditModule.
 */
package app.di;

import profile.ProfileInteractor;
import profile.GetUserProfileUseCase;
import app.rx.RxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<ProfileInteractor> {
  private final SettingsModule module;

  /**
   * Supplies the GetUserProfileUseCase, which the module receives as sessionManager.
   */
  private final Provider<GetUserProfileUseCase> sessionProvider;

  /**
   * Supplies the RxSchedulers, passed second.
   */
  private final Provider<RxSchedulers> configProvider;

  public SessionManagerFactory(SettingsModule module,
      Provider<GetUserProfileUseCase> sessionProvider, Provider<RxSchedulers> configProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ProfileInteractor get() {
    // No instance is kept, so two get() calls make two module calls.
    return provideProfileInteractor(module, sessionProvider.get(), configProvider.get());
  }

  public static SessionManagerFactory create(SettingsModule module,
      Provider<GetUserProfileUseCase> sessionProvider, Provider<RxSchedulers> configProvider) {
    return new SessionManagerFactory(module, sessionProvider, configProvider);
  }

  public static ProfileInteractor provideInstance(SettingsModule module,
      Provider<GetUserProfileUseCase> sessionProvider, Provider<RxSchedulers> configProvider) {
    return provideProfileInteractor(module, sessionProvider.get(), configProvider.get());
  }

  public static ProfileInteractor provideProfileInteractor(SettingsModule instance,
      GetUserProfileUseCase sessionManager, RxSchedulers config) {
    // A null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNull(instance.provideProfileInteractor(sessionManager, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
