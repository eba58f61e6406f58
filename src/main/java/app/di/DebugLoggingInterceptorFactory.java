/*
 * Supplies an OkHttp HttpLoggingInterceptor taken from AuthModule.provideAuthLoggingInterceptor.
 * With no other dependencies, get(), proxyProvide and provide all reduce to one module call
 * followed by a null check, repeated on every get().
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DebugLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final AuthModule module;

    public DebugLoggingInterceptorFactory(AuthModule module) {
        this.module = module;
    }

    public static DebugLoggingInterceptorFactory create(AuthModule module) {
        return new DebugLoggingInterceptorFactory(module);
    }


    public static HttpLoggingInterceptor proxyProvide(AuthModule module) {
        return provide(module);
    }


    public static HttpLoggingInterceptor provide(AuthModule module) {
        // A null interceptor from the module throws NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideAuthLoggingInterceptor(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public HttpLoggingInterceptor get() {
        return proxyProvide(module);
    }
}
