/*
 * Supplies LoadTopPagesUseCase instances from TopVideosModule.provideLoadTopPagesUseCase, built
 * from a RemoteDataSource, a VideoContentMapper, an OpenCategoryIdCache, a ScrollingState and
 * RxSchedulers. Each input is stored as a Provider. get() passes all five to proxyProvide, which
 * resolves them in that order and hands the values to provide, which calls the module in the same
 * order and throws NullPointerException on a null result. Nothing is cached here, so each get()
 * resolves the five providers and calls the module again. Whether the cache and scrolling state
 * objects are shared between use cases depends on the providers passed in.
 */
package app.di;

import app.data.RemoteDataSource;
import app.topvideos.LoadTopPagesUseCase;
import app.state.OpenCategoryIdCache;
import app.category.ScrollingState;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.mapper.VideoContentMapper;
import app.rx.RxSchedulers;

public final class UseCaseFactory implements Factory<LoadTopPagesUseCase> {
    private final TopVideosModule module;
    private final Provider<RemoteDataSource> store;
    private final Provider<VideoContentMapper> settings;
    private final Provider<OpenCategoryIdCache> gateway;
    private final Provider<ScrollingState> listener;
    private final Provider<RxSchedulers> formatter;

    public UseCaseFactory(
            TopVideosModule module, 
            Provider<RemoteDataSource> store, 
            Provider<VideoContentMapper> settings, 
            Provider<OpenCategoryIdCache> gateway, 
            Provider<ScrollingState> listener, 
            Provider<RxSchedulers> formatter) {
        this.module = module;
        this.store = store;
        this.settings = settings;
        this.gateway = gateway;
        this.listener = listener;
        this.formatter = formatter;
    }

    public static UseCaseFactory create(
        TopVideosModule module, 
        Provider<RemoteDataSource> store, 
        Provider<VideoContentMapper> settings, 
        Provider<OpenCategoryIdCache> gateway, 
        Provider<ScrollingState> listener, 
        Provider<RxSchedulers> formatter) {
        return new UseCaseFactory(module, store, settings, gateway, listener, formatter);
    }


    /**
     * Every provider is resolved before the module call, so a throwing provider leaves the module
     * untouched.
     */
    public static LoadTopPagesUseCase proxyProvide(
            TopVideosModule module, 
            Provider<RemoteDataSource> store, 
            Provider<VideoContentMapper> settings, 
            Provider<OpenCategoryIdCache> gateway, 
            Provider<ScrollingState> listener, 
            Provider<RxSchedulers> formatter) {
        return provide(
            module,
            store.get(),
            settings.get(),
            gateway.get(),
            listener.get(),
            formatter.get()
        );
    }


    public static LoadTopPagesUseCase provide(
            TopVideosModule module, 
            RemoteDataSource store, 
            VideoContentMapper settings, 
            OpenCategoryIdCache gateway, 
            ScrollingState listener, 
            RxSchedulers formatter) {
        // checkNotNull hands back the use case unchanged when it is non-null; a null one fails
        // here with the message below.
        return Preconditions.checkNotNull(
            module.provideLoadTopPagesUseCase(
                store,
                settings,
                gateway,
                listener,
                formatter
        ), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public LoadTopPagesUseCase get() {
        return proxyProvide(
            module,
            store,
            settings,
            gateway,
            listener,
            formatter
        );
    }
}
