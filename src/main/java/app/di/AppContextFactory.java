/*
 * Supplies a CallTaskCleaner by asking AppModule.provideAppPreferences for one, built from the App
 * obtained from the stored provider. get() goes through proxyProvide, which calls the provider,
 * and then provide, which calls the module.
 */
package app.di;

import talnetia.viewcallz.App;
import provider.CallTaskCleaner;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class AppContextFactory implements Factory<CallTaskCleaner> {
    private final AppModule module;
    private final Provider<App> app;

    public AppContextFactory(AppModule module, Provider<App> app) {
        this.module = module;
        this.app = app;
    }

    public static AppContextFactory create(AppModule module, Provider<App> app) {
        return new AppContextFactory(module, app);
    }


    public static CallTaskCleaner proxyProvide(AppModule module, Provider<App> app) {
        return provide(module, app.get());
    }


    public static CallTaskCleaner provide(AppModule module, App app) {
        // A null from the module becomes a NullPointerException carrying this message instead of a
        // null result.
        return Preconditions.checkNotNull(
                module.provideAppPreferences(app), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public CallTaskCleaner get() {
        return proxyProvide(module, app);
    }
}
