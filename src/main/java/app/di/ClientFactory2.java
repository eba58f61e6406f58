/*
 * Produces a GetUserProfileUseCase for Dagger from a RemoteDataSource out of sourceProvider and a
 * UserProfileMapper2 out of settingsProvider. get() and provideInstance read both providers and
 * pass the values, data source first, to ProfileEditModule.provideGetUserProfileUseCase. Between
 * calls nothing is stored apart from the module and the two providers.
 */
package app.di;

import app.data.RemoteDataSource;
import app.mapper.UserProfileMapper2;
import profile.GetUserProfileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory2 implements Factory<GetUserProfileUseCase> {
  private final ProfileEditModule module;

  /**
   * Supplies the RemoteDataSource, the module's first argument.
   */
  private final Provider<RemoteDataSource> sourceProvider;

  /**
   * Supplies the UserProfileMapper2, the module's second argument.
   */
  private final Provider<UserProfileMapper2> settingsProvider;

  public ClientFactory2(ProfileEditModule module, Provider<RemoteDataSource> sourceProvider,
      Provider<UserProfileMapper2> settingsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GetUserProfileUseCase get() {
    // Providers are read left to right, source before mapper, each time get() runs; a provider
    // that throws stops the build before the module is called.
    return provideGetUserProfileUseCase(module, sourceProvider.get(), settingsProvider.get());
  }

  public static ClientFactory2 create(ProfileEditModule module,
      Provider<RemoteDataSource> sourceProvider, Provider<UserProfileMapper2> settingsProvider) {
    return new ClientFactory2(module, sourceProvider, settingsProvider);
  }

  public static GetUserProfileUseCase provideInstance(ProfileEditModule module,
      Provider<RemoteDataSource> sourceProvider, Provider<UserProfileMapper2> settingsProvider) {
    return provideGetUserProfileUseCase(module, sourceProvider.get(), settingsProvider.get());
  }

  public static GetUserProfileUseCase provideGetUserProfileUseCase(ProfileEditModule instance,
      RemoteDataSource dataSource, UserProfileMapper2 userProfileMapper) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetUserProfileUseCase(dataSource, userProfileMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
