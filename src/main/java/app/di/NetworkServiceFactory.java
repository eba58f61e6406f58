/*
 * Supplies a Retrofit GsonConverterFactory from AuthModule.provideConverterFactory. With only the
 * module as input, each get() reduces to a single module call through proxyProvide and provide.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkServiceFactory implements Factory<GsonConverterFactory> {
    private final AuthModule module;

    public NetworkServiceFactory(AuthModule module) {
        this.module = module;
    }

    public static NetworkServiceFactory create(AuthModule module) {
        return new NetworkServiceFactory(module);
    }


    public static GsonConverterFactory proxyProvide(AuthModule module) {
        return provide(module);
    }


    public static GsonConverterFactory provide(AuthModule module) {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideConverterFactory(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public GsonConverterFactory get() {
        return proxyProvide(module);
    }
}
