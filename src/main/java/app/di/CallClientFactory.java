/*
 * Supplies an okhttp3 Interceptor built by AuthModule.provideAuthRequestInterceptor from a
 * FileSystem. get passes the stored provider to the static proxy, which resolves the FileSystem
 * and hands it to provideCallClient, where a null interceptor is turned into a
 * NullPointerException.
 */
package app.di;

import app.storage.FileSystem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class CallClientFactory implements Factory<Interceptor> {
  private final AuthModule module;

  /**
   * Supplies the FileSystem the interceptor is built from, not an interceptor itself.
   */
  private final Provider<FileSystem> interceptorProvider;

  public CallClientFactory(AuthModule module,
      Provider<FileSystem> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    return proxyProvideCallClient(module, interceptorProvider);
  }

  public static CallClientFactory create(AuthModule module,
      Provider<FileSystem> interceptorProvider) {
    return new CallClientFactory(module, interceptorProvider);
  }

  public static Interceptor proxyProvideCallClient(AuthModule instance,
      Provider<FileSystem> interceptorProvider) {
    return provideCallClient(instance, interceptorProvider.get());
  }

  public static Interceptor provideCallClient(AuthModule instance, FileSystem fileSystem) {
    return Preconditions.checkNotNull(instance.provideAuthRequestInterceptor(fileSystem), "Cannot return null from a non-@Nullable @Provides method");
  }
}
