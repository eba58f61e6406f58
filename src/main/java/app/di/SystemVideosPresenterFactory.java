/*
 * Supplies SystemVideosPresenter instances from VideoModule2.provideSystemVideosPresenter, given a
 * VideoRepository, a NetworkChecker and a CategoryMapper. get() forwards the three stored
 * providers to proxyProvide, which resolves them in that order. provide then passes the values to
 * the module and throws NullPointerException if it returns null. The VideoRepository comes from
 * the source provider, which is resolved once per get().
 */
package app.di;

import app.calls.NetworkChecker;
import app.domain.video.VideoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.mapper.CategoryMapper;
import talnetia.viewcallz.presenter.SystemVideosPresenter;

public final class SystemVideosPresenterFactory implements Factory<SystemVideosPresenter> {
    private final VideoModule2 module;
    private final Provider<VideoRepository> source;
    private final Provider<NetworkChecker> config;
    private final Provider<CategoryMapper> client;
    public SystemVideosPresenterFactory(
            VideoModule2 module, 
            Provider<VideoRepository> source, 
            Provider<NetworkChecker> config, 
            Provider<CategoryMapper> client) {
        this.module = module;
        this.source = source;
        this.config = config;
        this.client = client;
    }

    public static SystemVideosPresenterFactory create(
        VideoModule2 module, 
        Provider<VideoRepository> source, 
        Provider<NetworkChecker> config, 
        Provider<CategoryMapper> client) {
        return new SystemVideosPresenterFactory(module, source, config, client);
    }


    /**
     * Any provider that throws ends the call before the later providers or the module run.
     */
    public static SystemVideosPresenter proxyProvide(
            VideoModule2 module, 
            Provider<VideoRepository> source, 
            Provider<NetworkChecker> config, 
            Provider<CategoryMapper> client) {
        return provide(
            module,
            source.get(),
            config.get(),
            client.get()
        );
    }


    /**
     * Public for callers that already hold the three dependencies. The null check still applies to
     * the module's result.
     */
    public static SystemVideosPresenter provide(
            VideoModule2 module, 
            VideoRepository source, 
            NetworkChecker config, 
            CategoryMapper client) {
        return Preconditions.checkNotNull(
            module.provideSystemVideosPresenter(
                source,
                config,
                client
        ), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public SystemVideosPresenter get() {
        return proxyProvide(
            module,
            source,
            config,
            client
        );
    }
}
