package app.di;

import app.filecache.FileCacheConfig;
import app.injection.Factory;
import app.providers.PresenterProvider;
import app.injection.Preconditions;
import talnetia.viewcallz.App;

/**
 * Produces FileCacheConfig from the App instance through NetworkModule.provideFileCacheConfig.
 */
public final class RouterFactory implements Factory<FileCacheConfig> {
    private final NetworkModule module;
    private final PresenterProvider<App> app;

    public RouterFactory(NetworkModule module, PresenterProvider<App> app) {
        this.module = module;
        this.app = app;
    }

    public static RouterFactory create(NetworkModule module, PresenterProvider<App> app) {
        return new RouterFactory(module, app);
    }


    /**
     * Resolves the App through its provider on each call, before the module is asked.
     */
    public static FileCacheConfig proxyProvide(NetworkModule module, PresenterProvider<App> app) {
        return provide(module, app.get());
    }


    /**
     * A null from provideFileCacheConfig is rejected with the message below.
     */
    public static FileCacheConfig provide(NetworkModule module, App app) {
        return Preconditions.checkNotNull(
                module.provideFileCacheConfig(app), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls the module every time, so a new config may be produced per call.
     */
    @Override public FileCacheConfig get() {
        return proxyProvide(module, app);
    }
}
