/*
 * Builds the OkHttp Cache that Dagger injects by passing the FileSystem from contextProvider to
 * NetworkModule.provideCache. The instance get() and the static provideInstance both end in
 * provideCache, which rejects a null result.
 */
package app.di;

import app.storage.FileSystem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  /**
   * Supplies the FileSystem handed to the module as context.
   */
  private final Provider<FileSystem> contextProvider;

  public CacheFactory(NetworkModule module, Provider<FileSystem> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache(module, contextProvider.get());
  }

  public static CacheFactory create(NetworkModule module, Provider<FileSystem> contextProvider) {
    return new CacheFactory(module, contextProvider);
  }

  public static Cache provideInstance(NetworkModule module, Provider<FileSystem> contextProvider) {
    return provideCache(module, contextProvider.get());
  }

  public static Cache provideCache(NetworkModule instance, FileSystem context) {
    // A null Cache from the module is never returned; checkNotNull throws NullPointerException
    // with this message instead.
    return Preconditions.checkNotNull(instance.provideCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
