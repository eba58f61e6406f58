/*
 * Dagger factory with no dependencies besides CallModule: each get() calls CallModule.provideCache
 * through resolveModule and provideCache and returns the CacheStore it yields.
 */
package app.di;

import app.state.CacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCacheFactory implements Factory<CacheStore> {
  private final CallModule module;

  public ProvideCacheFactory(CallModule module) {
    this.module = module;
  }

  public static ProvideCacheFactory create(CallModule module) {
    return new ProvideCacheFactory(module);
  }

  public static CacheStore resolveModule(CallModule module) {
    return provideCache(module);
  }

  public static CacheStore provideCache(CallModule instance) {
    // A null CacheStore from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CacheStore get() {
    return resolveModule(module);
  }
}
