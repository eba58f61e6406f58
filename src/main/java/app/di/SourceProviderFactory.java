/*
 * Supplies VideoRepository instances through VideoModule2.provideCategoriesInteractor, which takes
 * a GetCategoriesUseCase, a SearchVideoUseCase, a RemoteDataSource and RxSchedulers. The
 * constructor or create stores the module with one provider per dependency. get() passes them to
 * proxyProvide, which resolves each in that order, and provide calls the module with the values
 * and rejects a null result. SystemVideosPresenterFactory takes a Provider of VideoRepository as
 * one of its inputs.
 */
package app.di;

import app.domain.video.GetCategoriesUseCase;
import app.domain.video.SearchVideoUseCase;
import app.domain.video.VideoRepository;
import app.data.RemoteDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.rx.RxSchedulers;

public final class SourceProviderFactory implements Factory<VideoRepository> {
    private final VideoModule2 module;
    private final Provider<GetCategoriesUseCase> source;
    private final Provider<SearchVideoUseCase> filter;
    private final Provider<RemoteDataSource> store;
    private final Provider<RxSchedulers> formatter;

    public SourceProviderFactory(
            VideoModule2 module, 
            Provider<GetCategoriesUseCase> source, 
            Provider<SearchVideoUseCase> filter, 
            Provider<RemoteDataSource> store, 
            Provider<RxSchedulers> formatter) {
        this.module = module;
        this.source = source;
        this.filter = filter;
        this.store = store;
        this.formatter = formatter;
    }

    public static SourceProviderFactory create(
        VideoModule2 module,
        Provider<GetCategoriesUseCase> source, 
        Provider<SearchVideoUseCase> filter, 
        Provider<RemoteDataSource> store, 
        Provider<RxSchedulers> formatter) {
        return new SourceProviderFactory(module, source, filter, store, formatter);
    }


    /**
     * Provider calls run in argument order; one that throws stops the chain before the module is
     * reached.
     */
    public static VideoRepository proxyProvide(
            VideoModule2 module, 
            Provider<GetCategoriesUseCase> source, 
            Provider<SearchVideoUseCase> filter, 
            Provider<RemoteDataSource> store, 
            Provider<RxSchedulers> formatter) {
        return provide(
            module,
            source.get(),
            filter.get(),
            store.get(),
            formatter.get()
        );
    }


    public static VideoRepository provide(
            VideoModule2 module, 
            GetCategoriesUseCase source, 
            SearchVideoUseCase filter, 
            RemoteDataSource store, 
            RxSchedulers formatter) {
        // When the module returns null, this throws NullPointerException with the message below
        // instead of returning null.
        return Preconditions.checkNotNull(
                module.provideCategoriesInteractor(
                        source,
                        filter,
                        store,
                        formatter
                ), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No result is cached, so each call builds again through the module.
     */
    @Override public VideoRepository get() {
        return proxyProvide(
                module,
                source,
                filter,
                store,
                formatter
        );
    }
}
