/*
 * Supplies a RemoveNumbersFromVideoUseCase by fetching a PhoneNumberFormatter and a
 * ContactRepository from providers and handing them to VideoModule's
 * provideRemoveNumbersFromVideoUseCase. ProvidesVideoRepositoryFactory takes a Provider of this
 * type as its first input, so this factory can be passed there directly.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.contacts.RemoveNumbersFromVideoUseCase;
import app.calls.PhoneNumberFormatter;
import app.data.ContactRepository;

public final class ProvidesPricingFactory implements
		Factory<RemoveNumbersFromVideoUseCase> {
		private final VideoModule module;
		private final Provider<PhoneNumberFormatter> firstProvider;
		private final Provider<ContactRepository> secondProvider;

	public ProvidesPricingFactory(VideoModule module,
			Provider<PhoneNumberFormatter> firstProvider,
			Provider<ContactRepository> secondProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	/**
	 * Nothing is cached: every call resolves both providers and calls the module again.
	 */
	@Override
	public RemoveNumbersFromVideoUseCase get() {
		return provideWithProviders(module, firstProvider, secondProvider);
	}

	public static ProvidesPricingFactory create(VideoModule module,
			Provider<PhoneNumberFormatter> firstProvider,
			Provider<ContactRepository> secondProvider) {
		return new ProvidesPricingFactory(module, firstProvider, secondProvider);
	}

	public static RemoveNumbersFromVideoUseCase provideWithProviders(VideoModule module,
			Provider<PhoneNumberFormatter> firstProvider,
			Provider<ContactRepository> secondProvider) {
		// The formatter is fetched first and the repository second. If either throws, the module
		// method is not reached.
		return proxyProvide(module, firstProvider.get(), secondProvider.get());
	}

	public static RemoveNumbersFromVideoUseCase proxyProvide(VideoModule instance,
			PhoneNumberFormatter phoneNumberFormatter,
			ContactRepository contactRepository) {
		// A null use case from the module becomes a NullPointerException with this message.
		return Preconditions
				.checkNotNull(
						instance.provideRemoveNumbersFromVideoUseCase(phoneNumberFormatter,
								contactRepository),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
