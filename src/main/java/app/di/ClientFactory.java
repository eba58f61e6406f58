/*
 * Supplies a CategoryAdapter by calling VideoModule2.provideLikesCountDisplay with an ImageLoader
 * and a CountFormatter. get() hands the two stored providers to proxyProvide, which resolves them
 * in that order and passes the values to provide, where the module result is checked for null.
 */
package app.di;

import app.calls.CountFormatter;
import app.calls.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ui.lists.CategoryAdapter;

public final class ClientFactory implements Factory<CategoryAdapter> {
    private final VideoModule2 module;
    private final Provider<ImageLoader> settings;
    private final Provider<CountFormatter> options;
    public ClientFactory(
            VideoModule2 module, 
            Provider<ImageLoader> settings, 
            Provider<CountFormatter> options) {
        this.module = module;
        this.settings = settings;
        this.options = options;
    }

    public static ClientFactory create(
        VideoModule2 module, 
        Provider<ImageLoader> settings, 
        Provider<CountFormatter> options) {
        return new ClientFactory(module, settings, options);
    }


    public static CategoryAdapter proxyProvide(
            VideoModule2 module, 
            Provider<ImageLoader> settings, 
            Provider<CountFormatter> options) {
        return provide(
            module,
            settings.get(),
            options.get()
        );
    }


    /**
     * Callers that already hold the ImageLoader and CountFormatter can call this directly and skip
     * the providers. A null module result still throws NullPointerException.
     */
    public static CategoryAdapter provide(
            VideoModule2 module, 
            ImageLoader settings, 
            CountFormatter options) {
        return Preconditions.checkNotNull(
            module.provideLikesCountDisplay(
                settings,
                options
            ), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Every call resolves both providers and calls the module again, since this class stores no
     * result.
     */
    @Override public CategoryAdapter get() {
        return proxyProvide(
            module,
            settings,
            options
        );
    }
}
