/*
 * Supplies EditInteractor instances from AddVideoModule2.provideEditInteractor, built from a
 * RemoteDataSource, a BitmapSource and RxSchedulers. get() forwards the three stored providers to
 * proxyProvide, which resolves them in that order and passes the values to provide, where the
 * module result is null-checked. A Provider of EditInteractor is one of the inputs of
 * AddLocalVideoPresenterFactory, which reads it once per presenter it builds.
 */
package app.di;

import app.calls.BitmapSource;
import app.data.RemoteDataSource;
import app.domain.edit.EditInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.rx.RxSchedulers;

public final class InteractorFactory implements Factory<EditInteractor> {
    private final AddVideoModule2 module;
    private final Provider<RemoteDataSource> store;
    private final Provider<BitmapSource> config;
    private final Provider<RxSchedulers> formatter;

    public InteractorFactory(
            AddVideoModule2 module, 
            Provider<RemoteDataSource> store, 
            Provider<BitmapSource> config, 
            Provider<RxSchedulers> formatter) {
        this.module = module;
        this.store = store;
        this.config = config;
        this.formatter = formatter;
    }

    public static InteractorFactory create(
        AddVideoModule2 module, 
        Provider<RemoteDataSource> store, 
        Provider<BitmapSource> config, 
        Provider<RxSchedulers> formatter) {
        return new InteractorFactory(module, store, config, formatter);
    }


    /**
     * A provider that throws stops resolution at that point, before the module is called.
     */
    public static EditInteractor proxyProvide(
            AddVideoModule2 module, 
            Provider<RemoteDataSource> store, 
            Provider<BitmapSource> config, 
            Provider<RxSchedulers> formatter) {
        return provide(
            module,
            store.get(),
            config.get(),
            formatter.get()
        );
    }


    public static EditInteractor provide(
            AddVideoModule2 module, 
            RemoteDataSource store, 
            BitmapSource config, 
            RxSchedulers formatter) {
        // Throws NullPointerException with the message below when the module returns null;
        // otherwise the interactor is returned as is.
        return Preconditions.checkNotNull(
            module.provideEditInteractor(
                store,
                config,
                formatter
            ), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public EditInteractor get() {
        return proxyProvide(
            module,
            store,
            config,
            formatter
        );
    }
}
