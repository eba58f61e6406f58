/*
 * Supplies a TelecomHelper built by AppModule.provideTelecomManager from the App instance. get()
 * routes through provideWithProviders, which resolves the App provider once per call, and then
 * through provideInstance, which invokes the module; no result is kept between calls.
 */
package app.di;

import app.calls.TelecomHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;

public final class AppServiceFactory3 implements Factory<TelecomHelper> {
    private final AppModule module;

    private final Provider<App> appProvider;

    public AppServiceFactory3(AppModule module, Provider<App> appProvider) {
        this.module = module;

        this.appProvider = appProvider;
    }

    public static AppServiceFactory3 create(AppModule module,
            Provider<App> appProvider) {
        return new AppServiceFactory3(module, appProvider);
    }

    public static TelecomHelper provideWithProviders(AppModule module,
            Provider<App> appProvider) {
        return provideInstance(module, appProvider.get());
    }

    /**
     * Can be called directly with an App already at hand, skipping the provider.
     */
    public static TelecomHelper provideInstance(AppModule module, App app) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideTelecomManager(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TelecomHelper get() {
        return provideWithProviders(module, appProvider);
    }
}
