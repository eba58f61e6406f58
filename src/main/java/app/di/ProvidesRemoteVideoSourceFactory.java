/*
 * Supplies a GetUserProfileUseCase by fetching a RemoteDataSource and a UserProfileMapper2 and
 * passing them to SettingsModule's provideGetUserProfileUseCase. ProvidesPlayerFactory builds the
 * same type with the same inputs but from ProfileModule, so the two factories differ only in the
 * module they call. get() delegates to provideWithProviders, which resolves the providers before
 * proxyProvide calls the module.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.GetUserProfileUseCase;
import app.mapper.UserProfileMapper2;
import app.data.RemoteDataSource;

/**
 * A {@link Factory} implementation for {@link SettingsModule#provideGetUserProfileUseCase(RemoteDataSource, UserProfileMapper2)}.
 */
public final class ProvidesRemoteVideoSourceFactory implements Factory<GetUserProfileUseCase> {

	private final SettingsModule module;
	private final Provider<RemoteDataSource> firstProvider;
	private final Provider<UserProfileMapper2> secondProvider;

	public ProvidesRemoteVideoSourceFactory(SettingsModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<UserProfileMapper2> secondProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * Holds no result between calls, so each call fetches both inputs and calls the module again.
	 */
	@Override
	public GetUserProfileUseCase get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesRemoteVideoSourceFactory create(SettingsModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<UserProfileMapper2> secondProvider) {
		return new ProvidesRemoteVideoSourceFactory(module, firstProvider,
				secondProvider);
	}

	public static GetUserProfileUseCase provideWithProviders(SettingsModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<UserProfileMapper2> secondProvider) {
		// The RemoteDataSource provider is asked first and the mapper provider second. An
		// exception from either skips the module call.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static GetUserProfileUseCase proxyProvide(SettingsModule instance,
			RemoteDataSource remoteVideoSource,
			UserProfileMapper2 remoteVideoMapper) {
		// A null use case becomes a NullPointerException carrying this message.
		return Preconditions
				.checkNotNull(
						instance.provideGetUserProfileUseCase(remoteVideoSource, remoteVideoMapper),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
