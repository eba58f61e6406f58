/*
 * Supplies a GetUserProfileUseCase by combining a RemoteDataSource with a UserProfileMapper2
 * through HomeModule.provideGetUserProfileUseCase. get sends both providers through the static
 * proxy, which resolves them and calls provideCallEventSource. That method refuses a null module
 * result by throwing a NullPointerException with the fixed message.
 */
package app.di;

import app.data.RemoteDataSource;
import app.mapper.UserProfileMapper2;
import profile.GetUserProfileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallEventSourceFactory implements Factory<GetUserProfileUseCase> {
  private final HomeModule module;

  /**
   * Supplies the RemoteDataSource, which reaches the module as its first argument under the
   * parameter name context.
   */
  private final Provider<RemoteDataSource> contextProvider;

  /**
   * Supplies the UserProfileMapper2, passed second as the parameter named homeMapper.
   */
  private final Provider<UserProfileMapper2> eventProvider;

  public CallEventSourceFactory(HomeModule module,
      Provider<RemoteDataSource> contextProvider,
      Provider<UserProfileMapper2> eventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public GetUserProfileUseCase get() {
    return proxyProvideCallEventSource(module, contextProvider, eventProvider);
  }

  public static CallEventSourceFactory create(HomeModule module,
      Provider<RemoteDataSource> contextProvider,
      Provider<UserProfileMapper2> eventProvider) {
    return new CallEventSourceFactory(module, contextProvider, eventProvider);
  }

  public static GetUserProfileUseCase proxyProvideCallEventSource(HomeModule instance,
      Provider<RemoteDataSource> contextProvider,
      Provider<UserProfileMapper2> eventProvider) {
    // The data source is resolved before the mapper, and both are requested again on each get.
    return provideCallEventSource(instance, contextProvider.get(), eventProvider.get());
  }

  public static GetUserProfileUseCase provideCallEventSource(HomeModule instance,
      RemoteDataSource context, UserProfileMapper2 homeMapper) {
    return Preconditions.checkNotNull(instance.provideGetUserProfileUseCase(context, homeMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
