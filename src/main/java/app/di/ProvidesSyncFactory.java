/*
 * Supplies a ProfileInteractor by fetching a GetUserProfileUseCase and RxSchedulers and passing
 * them to ProfileModule's provideProfileInteractor. ProvidesPlayerFactory and
 * ProvidesRemoteVideoSourceFactory both implement Factory<GetUserProfileUseCase>, so either can
 * serve as the first provider. get() runs provideWithProviders and then proxyProvide, which
 * rejects a null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.GetUserProfileUseCase;
import profile.ProfileInteractor;
import app.rx.RxSchedulers;

/**
 * A {@link Factory} implementation for {@link ProfileModule#provideProfileInteractor(GetUserProfileUseCase, RxSchedulers)}.
 */
public final class ProvidesSyncFactory implements Factory<ProfileInteractor> {

	private final ProfileModule module;
	private final Provider<GetUserProfileUseCase> firstProvider;
	private final Provider<RxSchedulers> secondProvider;

	public ProvidesSyncFactory(ProfileModule module,
			Provider<GetUserProfileUseCase> firstProvider,
			Provider<RxSchedulers> secondProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * Each call resolves both providers again, which can in turn rebuild the use case, before
	 * calling the module.
	 */
	@Override
	public ProfileInteractor get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesSyncFactory create(ProfileModule module,
			Provider<GetUserProfileUseCase> firstProvider,
			Provider<RxSchedulers> secondProvider) {
		return new ProvidesSyncFactory(module, firstProvider, secondProvider);
	}

	public static ProfileInteractor provideWithProviders(ProfileModule module,
			Provider<GetUserProfileUseCase> firstProvider,
			Provider<RxSchedulers> secondProvider) {
		// The use case is fetched before the schedulers. A failure in the use case provider stops
		// the call before the schedulers are requested.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static ProfileInteractor proxyProvide(ProfileModule instance,
			GetUserProfileUseCase getUserProfileUseCase,
			RxSchedulers rxSchedulers) {
		// A null interactor from the module becomes a NullPointerException with this message.
		return Preconditions
				.checkNotNull(
						instance.provideProfileInteractor(getUserProfileUseCase, rxSchedulers),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
