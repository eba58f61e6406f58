/*
 * Produces a PhoneNumberFormatter from the App instance by calling
 * AppModule.provideTelephonyWrapper. get() passes the module and App provider to
 * provideWithProviders, which resolves the App and forwards it to provideInstance. Each call
 * resolves the App again and asks the module anew, with no caching here.
 */
package app.di;

import app.calls.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;

public final class AppPreferencesFactory implements Factory<PhoneNumberFormatter> {
    private final AppModule module;

    private final Provider<App> appProvider;

    public AppPreferencesFactory(AppModule module, Provider<App> appProvider) {
        this.module = module;

        this.appProvider = appProvider;
    }

    public static AppPreferencesFactory create(AppModule module,
            Provider<App> appProvider) {
        return new AppPreferencesFactory(module, appProvider);
    }

    public static PhoneNumberFormatter provideWithProviders(AppModule module,
            Provider<App> appProvider) {
        return provideInstance(module, appProvider.get());
    }

    public static PhoneNumberFormatter provideInstance(AppModule module, App app) {
        // A null from the module surfaces as a NullPointerException with this message rather than
        // as a null formatter.
        return Preconditions.checkNotNull(module.provideTelephonyWrapper(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PhoneNumberFormatter get() {
        return provideWithProviders(module, appProvider);
    }
}
