/*
 * Supplies an OkHttp HttpLoggingInterceptor from NetworkModule.provideLoggingInterceptor,
 * separately from DebugLoggingInterceptorFactory, which draws the same type from AuthModule. Every
 * get() calls the module again through proxyProvide and provide.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final NetworkModule module;

    public LoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static LoggingInterceptorFactory create(NetworkModule module) {
        return new LoggingInterceptorFactory(module);
    }


    public static HttpLoggingInterceptor proxyProvide(NetworkModule module) {
        return provide(module);
    }


    public static HttpLoggingInterceptor provide(NetworkModule module) {
        // A null interceptor from the module is turned into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideLoggingInterceptor(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public HttpLoggingInterceptor get() {
        return proxyProvide(module);
    }
}
