/*
 * Dagger factory that creates a GetUserProfileUseCase via
 * AddVideoModule.provideGetUserProfileUseCase from a RemoteDataSource and a UserProfileMapper2.
 * get() passes the two stored providers to resolveProviders, which resolves them on that call and
 * forwards the values through provideGetUserProfileUseCase to the module. No result is kept
 * between calls.
 */
package app.di;

import app.data.RemoteDataSource;
import app.mapper.UserProfileMapper2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.GetUserProfileUseCase;

public final class ProvideGetUserProfileUseCaseFactory implements Factory<GetUserProfileUseCase> {
  private final AddVideoModule module;

  private final Provider<RemoteDataSource> firstProvider;

  private final Provider<UserProfileMapper2> secondProvider;

  public ProvideGetUserProfileUseCaseFactory(AddVideoModule module,
      Provider<RemoteDataSource> firstProvider,
      Provider<UserProfileMapper2> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProvideGetUserProfileUseCaseFactory create(AddVideoModule module,
      Provider<RemoteDataSource> firstProvider,
      Provider<UserProfileMapper2> secondProvider) {
    return new ProvideGetUserProfileUseCaseFactory(module, firstProvider, secondProvider);
  }

  public static GetUserProfileUseCase resolveProviders(
      AddVideoModule module,
      Provider<RemoteDataSource> firstProvider,
      Provider<UserProfileMapper2> secondProvider) {
    // RemoteDataSource is resolved before the mapper, and both are resolved every time; neither is
    // wrapped in a Lazy.
    return provideGetUserProfileUseCase(module, firstProvider.get(), secondProvider.get());
  }

  public static GetUserProfileUseCase provideGetUserProfileUseCase(
      AddVideoModule instance,
      RemoteDataSource remoteDataSource,
      UserProfileMapper2 userProfileMapper) {
    // checkNotNull converts a null use case into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetUserProfileUseCase(remoteDataSource, userProfileMapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetUserProfileUseCase get() {
    return resolveProviders(module, firstProvider, secondProvider);
  }
}
