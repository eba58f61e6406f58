/*
 * Builds a ProfileEditPresenter for Dagger from five inputs: a UriState, an EditProfileInteractor,
 * a TextState, a UserProfileCache and a ResourceManager. get() and provideInstance pull one value
 * from each provider and pass them to ProfileEditModule.provideProfileEditPresenter, whose result
 * must not be null. The EditProfileInteractor it takes is the type CoreServiceFactory builds from
 * the same module.
 */
package app.di;

import app.state.UriState;
import app.state.TextState;
import app.state.UserProfileCache;
import profile.EditProfileInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.ProfileEditPresenter;
import talnetia.viewcallz.system.ResourceManager;

public final class ProfileEditPresenterFactory implements Factory<ProfileEditPresenter> {
  private final ProfileEditModule module;

  /**
   * Supplies the UriState, passed first as the profileCache parameter.
   */
  private final Provider<UriState> profileProvider;

  /**
   * Supplies the EditProfileInteractor, passed second.
   */
  private final Provider<EditProfileInteractor> sessionProvider;

  /**
   * Supplies the TextState, passed third as profileValidator.
   */
  private final Provider<TextState> validatorProvider;

  /**
   * Supplies the UserProfileCache, passed fourth.
   */
  private final Provider<UserProfileCache> settingsProvider;

  /**
   * Supplies the ResourceManager, passed last.
   */
  private final Provider<ResourceManager> resourceProvider;

  public ProfileEditPresenterFactory(ProfileEditModule module,
      Provider<UriState> profileProvider, Provider<EditProfileInteractor> sessionProvider,
      Provider<TextState> validatorProvider, Provider<UserProfileCache> settingsProvider,
      Provider<ResourceManager> resourceProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
    this.validatorProvider = validatorProvider;
    this.settingsProvider = settingsProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ProfileEditPresenter get() {
    // Arguments follow the module order: UriState, interactor, validator, UserProfileCache,
    // resources. UriState and UserProfileCache are distinct types, so swapping them fails to
    // compile rather than silently miswiring.
    return provideProfileEditPresenter(module, profileProvider.get(), sessionProvider.get(), validatorProvider.get(), settingsProvider.get(), resourceProvider.get());
  }

  public static ProfileEditPresenterFactory create(ProfileEditModule module,
      Provider<UriState> profileProvider, Provider<EditProfileInteractor> sessionProvider,
      Provider<TextState> validatorProvider, Provider<UserProfileCache> settingsProvider,
      Provider<ResourceManager> resourceProvider) {
    return new ProfileEditPresenterFactory(module, profileProvider, sessionProvider, validatorProvider, settingsProvider, resourceProvider);
  }

  public static ProfileEditPresenter provideInstance(ProfileEditModule module,
      Provider<UriState> profileProvider, Provider<EditProfileInteractor> sessionProvider,
      Provider<TextState> validatorProvider, Provider<UserProfileCache> settingsProvider,
      Provider<ResourceManager> resourceProvider) {
    // Uses the same argument order as get(); the static form lets a caller pass its own providers
    // without building a factory instance.
    return provideProfileEditPresenter(module, profileProvider.get(), sessionProvider.get(), validatorProvider.get(), settingsProvider.get(), resourceProvider.get());
  }

  public static ProfileEditPresenter provideProfileEditPresenter(ProfileEditModule instance,
      UriState profileCache, EditProfileInteractor editProfileInteractor,
      TextState profileValidator, UserProfileCache userProfileCache,
      ResourceManager resourceManager) {
    // Parameter names here follow the module's order rather than the field names, and a null
    // presenter becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideProfileEditPresenter(profileCache, editProfileInteractor, profileValidator, userProfileCache, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
