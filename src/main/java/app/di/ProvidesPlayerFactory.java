/*
 * Supplies a GetUserProfileUseCase by fetching a RemoteDataSource and a UserProfileMapper2 and
 * passing them to ProfileModule's provideGetUserProfileUseCase. ProvidesSyncFactory takes a
 * Provider of this same type as its first input. ProvidesRemoteVideoSourceFactory builds the same
 * type from SettingsModule instead.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.GetUserProfileUseCase;
import app.mapper.UserProfileMapper2;
import app.data.RemoteDataSource;

public final class ProvidesPlayerFactory implements Factory<GetUserProfileUseCase> {

	private final ProfileModule module;
	private final Provider<RemoteDataSource> firstProvider;
	private final Provider<UserProfileMapper2> secondProvider;

	public ProvidesPlayerFactory(ProfileModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<UserProfileMapper2> secondProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * No result is stored, so each call fetches both inputs and calls the module again.
	 */
	@Override
	public GetUserProfileUseCase get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesPlayerFactory create(ProfileModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<UserProfileMapper2> secondProvider) {
		return new ProvidesPlayerFactory(module, firstProvider, secondProvider);
	}

	public static GetUserProfileUseCase provideWithProviders(ProfileModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<UserProfileMapper2> secondProvider) {
		// The RemoteDataSource is requested before the mapper. A failure in either provider
		// prevents the module call.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static GetUserProfileUseCase proxyProvide(ProfileModule instance,
			RemoteDataSource remoteDataSource, UserProfileMapper2 userProfileMapper2) {
		// If the module returns null, this throws a NullPointerException with the message instead
		// of returning it.
		return Preconditions
				.checkNotNull(
						instance.provideGetUserProfileUseCase(remoteDataSource, userProfileMapper2),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
