package provider;

import talnetia.viewcallz.App;

/**
 * Factory that builds a {@link MediaScanner} from the supplied {@link App}.
 */
public final class AppProvider implements bc.b_2<MediaScanner> {
    private final bd.a_2<App> appSupplier;

    public AppProvider(bd.a_2<App> provider) {
        this.appSupplier = provider;
    }


    public static AppProvider create(bd.a_2<App> appSupplier) {
        return new AppProvider(appSupplier);
    }

    /**
     * Reads the supplier once per call, so every call builds a new MediaScanner; no instance is
     * cached here.
     */
    public static MediaScanner provide(bd.a_2<App> appSupplier) {
        return new MediaScanner(appSupplier.get());
    }

    @Override
    public MediaScanner get() {
        return provide(appSupplier);
    }
}
