/*
 * Builds a ContactsForVideoUseCase by passing an AllContactsUseCase, a PhoneNumberFormatter, a
 * ResourceManager and a ContactRepository to VideoModule.provideVideoContactsInteractor. get()
 * forwards the module and the four providers to provideWithProviders, which resolves each one and
 * calls provideInstance. provideInstance makes the module call and turns a null result into a
 * NullPointerException. The four dependencies are resolved anew on every get(), and nothing is
 * cached in this class.
 */
package app.di;

import app.calls.PhoneNumberFormatter;
import app.contacts.AllContactsUseCase;
import app.data.ContactRepository;
import app.video.ContactsForVideoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.system.ResourceManager;

public final class DownloadManagerFactory implements Factory<ContactsForVideoUseCase> {
    private final VideoModule module;

    /**
     * Supplies the AllContactsUseCase, the module's first argument.
     */
    private final Provider<AllContactsUseCase> downloadStoreProvider;

    /**
     * Supplies the PhoneNumberFormatter; AppPreferencesFactory is a Factory of this type and can
     * serve here.
     */
    private final Provider<PhoneNumberFormatter> settingsProvider;

    private final Provider<ResourceManager> resourceProvider;

    /**
     * Supplies the ContactRepository, passed last to the module.
     */
    private final Provider<ContactRepository> networkProvider;

    public DownloadManagerFactory(VideoModule module,
            Provider<AllContactsUseCase> downloadStoreProvider,
            Provider<PhoneNumberFormatter> settingsProvider,
            Provider<ResourceManager> resourceProvider,
            Provider<ContactRepository> networkProvider) {
        this.module = module;

        this.downloadStoreProvider = downloadStoreProvider;

        this.settingsProvider = settingsProvider;

        this.resourceProvider = resourceProvider;

        this.networkProvider = networkProvider;
    }

    public static DownloadManagerFactory create(VideoModule module,
            Provider<AllContactsUseCase> downloadStoreProvider,
            Provider<PhoneNumberFormatter> settingsProvider,
            Provider<ResourceManager> resourceProvider,
            Provider<ContactRepository> networkProvider) {
        return new DownloadManagerFactory(module, downloadStoreProvider, settingsProvider, resourceProvider, networkProvider);
    }

    public static ContactsForVideoUseCase provideWithProviders(VideoModule module,
            Provider<AllContactsUseCase> downloadStoreProvider,
            Provider<PhoneNumberFormatter> settingsProvider,
            Provider<ResourceManager> resourceProvider,
            Provider<ContactRepository> networkProvider) {
        // Resolution runs left to right (contacts use case, formatter, resources, repository), so
        // an exception from an earlier provider skips the later ones and the module call.
        return provideInstance(module, downloadStoreProvider.get(), settingsProvider.get(), resourceProvider.get(), networkProvider.get());
    }

    public static ContactsForVideoUseCase provideInstance(VideoModule module,
            AllContactsUseCase downloadStoreProvider, PhoneNumberFormatter settingsProvider,
            ResourceManager resourceProvider, ContactRepository networkProvider) {
        // Here the parameters already hold resolved values, not providers, and are passed to the
        // module in the same order.
        return Preconditions.checkNotNull(module.provideVideoContactsInteractor(downloadStoreProvider, settingsProvider, resourceProvider, networkProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContactsForVideoUseCase get() {
        return provideWithProviders(module, downloadStoreProvider, settingsProvider, resourceProvider, networkProvider);
    }
}
