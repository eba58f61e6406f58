/*
 * Resolves the App provider on each get() and passes the App through provide to the module, which
 * rejects a null server with NullPointerException. No server is cached here, so repeated get()
 * calls repeat the module call.
 */
package app.di;

import com.danikula.videocache.HttpProxyCacheServer;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import talnetia.viewcallz.App;

/**
 * Produces HttpProxyCacheServer from the App instance through NetworkModule.provideFileCacheConfig.
 */
public final class RouterFactory implements Factory<HttpProxyCacheServer> {
    private final NetworkModule module;
    private final Provider<App> app;

    public RouterFactory(NetworkModule module, Provider<App> app) {
        this.module = module;
        this.app = app;
    }

    public static RouterFactory create(NetworkModule module, Provider<App> app) {
        return new RouterFactory(module, app);
    }


    public static HttpProxyCacheServer proxyProvide(NetworkModule module, Provider<App> app) {
        return provide(module, app.get());
    }


    /**
     * Callers holding an App can call this directly, skipping the provider.
     */
    public static HttpProxyCacheServer provide(NetworkModule module, App app) {
        return Preconditions.checkNotNull(
                module.provideFileCacheConfig(app), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public HttpProxyCacheServer get() {
        return proxyProvide(module, app);
    }
}
