/*
 * Supplies a Gson instance from NetworkModule.provideGson. get() passes the stored module through
 * proxyProvide to provide, which calls the module each time and throws NullPointerException if it
 * returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class GsonFactory implements Factory<com.google.gson.Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }


    public static com.google.gson.Gson proxyProvide(NetworkModule module) {
        return provide(module);
    }


    public static com.google.gson.Gson provide(NetworkModule module) {
        // No provider is involved, so nothing is resolved before the module call.
        return Preconditions.checkNotNull(
                module.provideGson(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public com.google.gson.Gson get() {
        return proxyProvide(module);
    }
}
