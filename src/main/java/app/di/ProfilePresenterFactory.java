/*
 * Provides a ProfilePresenter to Dagger by passing a ProfileInteractor and a UserProfileCache to
 * ProfileModule.provideProfilePresenter. Both get() and provideInstance read profileProvider
 * before settingsProvider and call the module each time. The ProfileInteractor type is the one
 * SessionManagerFactory builds from SettingsModule.
 */
package app.di;

import profile.ProfileInteractor;
import app.state.UserProfileCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.ProfilePresenter;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  /**
   * Supplies the ProfileInteractor, the module's first argument.
   */
  private final Provider<ProfileInteractor> profileProvider;

  /**
   * Supplies the UserProfileCache, which the module receives as userRepository.
   */
  private final Provider<UserProfileCache> settingsProvider;

  public ProfilePresenterFactory(ProfileModule module, Provider<ProfileInteractor> profileProvider,
      Provider<UserProfileCache> settingsProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Both providers are read afresh on every call, so the presenter's lifetime is set by the
    // caller's binding, not here.
    return provideProfilePresenter(module, profileProvider.get(), settingsProvider.get());
  }

  public static ProfilePresenterFactory create(ProfileModule module,
      Provider<ProfileInteractor> profileProvider, Provider<UserProfileCache> settingsProvider) {
    return new ProfilePresenterFactory(module, profileProvider, settingsProvider);
  }

  public static ProfilePresenter provideInstance(ProfileModule module,
      Provider<ProfileInteractor> profileProvider, Provider<UserProfileCache> settingsProvider) {
    return provideProfilePresenter(module, profileProvider.get(), settingsProvider.get());
  }

  public static ProfilePresenter provideProfilePresenter(ProfileModule instance,
      ProfileInteractor profileInteractor, UserProfileCache userRepository) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfilePresenter(profileInteractor, userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
