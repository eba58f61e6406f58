/*
 * Supplies AllContactsUseCase from ContactsModule.provideAllContactsUseCase, built from a
 * ContactsRepository and a ContactMapper. The field localSource holds the ContactsRepository
 * provider and remoteSource holds the ContactMapper provider. get() passes both to proxyProvide,
 * which resolves localSource first and then remoteSource. provide hands the two values to the
 * module in that order, and a null module result throws NullPointerException.
 */
package app.di;

import app.contacts.AllContactsUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.mapper.ContactMapper;
import app.storage.ContactsRepository;

public final class RepositoryFactory implements Factory<AllContactsUseCase> {
    private final ContactsModule module;
    private final Provider<ContactsRepository> localSource;
    private final Provider<ContactMapper> remoteSource;

    public RepositoryFactory(
            ContactsModule module,
            Provider<ContactsRepository> localSource,
            Provider<ContactMapper> remoteSource) {
        this.module = module;
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    public static RepositoryFactory create(
            ContactsModule module,
            Provider<ContactsRepository> localSource,
            Provider<ContactMapper> remoteSource) {
        return new RepositoryFactory(module, localSource, remoteSource);
    }


    public static AllContactsUseCase proxyProvide(
            ContactsModule module,
            Provider<ContactsRepository> localSource,
            Provider<ContactMapper> remoteSource) {
        return provide(
                module,
                localSource.get(),
                remoteSource.get());
    }


    /**
     * Callers with both objects in hand can use this directly. The null check still applies, and
     * each call runs the module anew.
     */
    public static AllContactsUseCase provide(
            ContactsModule module,
            ContactsRepository contactsRepository,
            ContactMapper contactMapper) {
        return Preconditions.checkNotNull(
                module.provideAllContactsUseCase(contactsRepository,
                        contactMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public AllContactsUseCase get() {
        return proxyProvide(
                module,
                localSource,
                remoteSource);
    }
}
