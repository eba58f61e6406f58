/*
 * Supplies GetNumbersByVideoIdUseCase by passing a ContactRepository to
 * ContactsModule.provideGetNumbersByVideoIdUseCase. get() hands the stored provider to
 * proxyProvide, which calls it once and passes the repository to provide. provide calls the module
 * and throws NullPointerException if the result is null.
 */
package app.di;

import app.contacts.GetNumbersByVideoIdUseCase;
import app.data.ContactRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class MapperFactory implements Factory<GetNumbersByVideoIdUseCase> {
    private final ContactsModule module;
    private final Provider<ContactRepository> cache;

    public MapperFactory(ContactsModule module, Provider<ContactRepository> cache) {
        this.module = module;
        this.cache = cache;
    }

    public static MapperFactory create(ContactsModule module, Provider<ContactRepository> cache) {
        return new MapperFactory(module, cache);
    }


    public static GetNumbersByVideoIdUseCase proxyProvide(ContactsModule module, Provider<ContactRepository> cache) {
        return provide(module, cache.get());
    }


    /**
     * Usable directly when a ContactRepository is already at hand; no provider is consulted on
     * this path.
     */
    public static GetNumbersByVideoIdUseCase provide(ContactsModule module, ContactRepository cache) {
        return Preconditions.checkNotNull(
                module.provideGetNumbersByVideoIdUseCase(cache), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public GetNumbersByVideoIdUseCase get() {
        return proxyProvide(module, cache);
    }
}
