/*
 * Dagger factory whose get() builds a new MediaScanner on each call from the App that the injected
 * provider returns. The static create and provide helpers let generated code build the factory, or
 * a MediaScanner, without an existing instance.
 */
package provider;

import talnetia.viewcallz.App;

/**
 * Factory that builds a {@link MediaScanner} from the supplied {@link App}.
 */
public final class AppProvider implements dagger.internal.Factory<MediaScanner> {
    private final javax.inject.Provider<App> appSupplier;

    public AppProvider(javax.inject.Provider<App> provider) {
        this.appSupplier = provider;
    }


    public static AppProvider create(javax.inject.Provider<App> appSupplier) {
        return new AppProvider(appSupplier);
    }

    public static MediaScanner provide(javax.inject.Provider<App> appSupplier) {
        return new MediaScanner(appSupplier.get());
    }

    @Override
    public MediaScanner get() {
        return provide(appSupplier);
    }
}
