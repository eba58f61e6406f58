/*
 * Supplies CallDataSource instances through CallModule2.provideCallInteractor, which takes a
 * CallManager, a GetPersonDataUseCase, a RemoteDataSource, a ContactRepository, a BitmapSource and
 * RxSchedulers. The constructor or create stores one provider per input. get() passes all six to
 * proxyProvide, which resolves them in that order and passes the values to provide. provide calls
 * the module and rejects a null result with NullPointerException. Each get() repeats the whole
 * chain, since this class keeps no result.
 */
package app.di;

import app.calling.CallDataSource;
import app.calling.GetPersonDataUseCase;
import app.calls.BitmapSource;
import app.calls.CallManager;
import app.data.ContactRepository;
import app.data.RemoteDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.rx.RxSchedulers;

public final class ViewModelFactory implements Factory<CallDataSource> {
    private final CallModule2 module;
    private final Provider<CallManager> config;
    private final Provider<GetPersonDataUseCase> repository;
    private final Provider<RemoteDataSource> store;
    private final Provider<ContactRepository> cache;
    private final Provider<BitmapSource> clock;
    private final Provider<RxSchedulers> formatter;
    public ViewModelFactory(
            CallModule2 module, 
            Provider<CallManager> config, 
            Provider<GetPersonDataUseCase> repository, 
            Provider<RemoteDataSource> store, 
            Provider<ContactRepository> cache, 
            Provider<BitmapSource> clock, 
            Provider<RxSchedulers> formatter) {
        this.module = module;
        this.config = config;
        this.repository = repository;
        this.store = store;
        this.cache = cache;
        this.clock = clock;
        this.formatter = formatter;
    }

    public static ViewModelFactory create(
        CallModule2 module, 
        Provider<CallManager> config, 
        Provider<GetPersonDataUseCase> repository, 
        Provider<RemoteDataSource> store, 
        Provider<ContactRepository> cache, 
        Provider<BitmapSource> clock, 
        Provider<RxSchedulers> formatter) {
        return new ViewModelFactory(module, config, repository, store, cache, clock, formatter);
    }

    /**
     * Six provider calls run left to right, one per dependency. A failure in any of them stops the
     * call before the module runs.
     */
    public static CallDataSource proxyProvide(
            CallModule2 module, 
            Provider<CallManager> config, 
            Provider<GetPersonDataUseCase> repository, 
            Provider<RemoteDataSource> store, 
            Provider<ContactRepository> cache, 
            Provider<BitmapSource> clock, 
            Provider<RxSchedulers> formatter) {
        return provide(
            module,
            config.get(),
            repository.get(),
            store.get(),
            cache.get(),
            clock.get(),
            formatter.get()
        );
    }


    /**
     * Callers that already hold all six dependencies can use this directly. The arguments reach
     * the module in the same order they arrive here.
     */
    public static CallDataSource provide(
            CallModule2 module, 
            CallManager config, 
            GetPersonDataUseCase repository, 
            RemoteDataSource store, 
            ContactRepository cache, 
            BitmapSource clock, 
            RxSchedulers formatter) {
        // A null from the module becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
            module.provideCallInteractor(
                config,
                repository,
                store,
                cache,
                clock,
                formatter
            ), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public CallDataSource get() {
        return proxyProvide(
            module,
            config,
            repository,
            store,
            cache,
            clock,
            formatter
        );
    }
}
