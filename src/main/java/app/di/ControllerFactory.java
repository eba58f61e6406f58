/*
 * Supplies GetContactsUseCase instances by calling ContactsModule.provideGetContactsUseCase with
 * five dependencies: AllContactsUseCase, GetNumbersByVideoIdUseCase, PhoneNumberFormatter,
 * ContactsCache and SelectedContactsEvent. Each is held as a Provider, set once by the constructor
 * or create. get() forwards the providers to proxyProvide, which resolves each in that order and
 * passes the values to provide. provide calls the module and throws NullPointerException if the
 * module returns null. The class keeps no instance between calls, so each get() repeats the whole
 * chain.
 */
package app.di;

import app.calls.PhoneNumberFormatter;
import app.state.ContactsCache;
import app.contacts.AllContactsUseCase;
import app.contacts.GetContactsUseCase;
import app.contacts.GetNumbersByVideoIdUseCase;
import app.events.SelectedContactsEvent;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class ControllerFactory implements Factory<GetContactsUseCase> {
    private final ContactsModule module;
    /**
     * Supplies the AllContactsUseCase given first to the module; RepositoryFactory in this package
     * produces that type.
     */
    private final Provider<AllContactsUseCase> repository;
    /**
     * Supplies the GetNumbersByVideoIdUseCase given second to the module; MapperFactory produces
     * that type.
     */
    private final Provider<GetNumbersByVideoIdUseCase> mapper;
    private final Provider<PhoneNumberFormatter> config;
    private final Provider<ContactsCache> client;
    private final Provider<SelectedContactsEvent> gateway;

    public ControllerFactory(
            ContactsModule module, 
            Provider<AllContactsUseCase> repository, 
            Provider<GetNumbersByVideoIdUseCase> mapper, 
            Provider<PhoneNumberFormatter> config, 
            Provider<ContactsCache> client, 
            Provider<SelectedContactsEvent> gateway) {
        this.module = module;
        this.repository = repository;
        this.mapper = mapper;
        this.config = config;
        this.client = client;
        this.gateway = gateway;
    }

    public static ControllerFactory create(
        ContactsModule module, 
        Provider<AllContactsUseCase> repository, 
        Provider<GetNumbersByVideoIdUseCase> mapper, 
        Provider<PhoneNumberFormatter> config, 
        Provider<ContactsCache> client, 
        Provider<SelectedContactsEvent> gateway) {
        return new ControllerFactory(module, repository, mapper, config, client, gateway);
    }

    /**
     * All five providers are resolved before the module call, so a failure in any of them leaves
     * the module untouched.
     */
    public static GetContactsUseCase proxyProvide(
            ContactsModule module, 
            Provider<AllContactsUseCase> repository, 
            Provider<GetNumbersByVideoIdUseCase> mapper, 
            Provider<PhoneNumberFormatter> config, 
            Provider<ContactsCache> client, 
            Provider<SelectedContactsEvent> gateway) {
        return provide(
            module,
            repository.get(),
            mapper.get(),
            config.get(),
            client.get(),
            gateway.get()
        );
    }

    public static GetContactsUseCase provide(
            ContactsModule module, 
            AllContactsUseCase repository, 
            GetNumbersByVideoIdUseCase mapper, 
            PhoneNumberFormatter config, 
            ContactsCache client, 
            SelectedContactsEvent gateway) {
        // The message below is the one reported in the NullPointerException when the module
        // returns null.
        return Preconditions.checkNotNull(
            module.provideGetContactsUseCase(
                repository,
                mapper,
                config,
                client,
                gateway
            ), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public GetContactsUseCase get() {
        return proxyProvide(
            module,
            repository,
            mapper,
            config,
            client,
            gateway
        );
    }
}
