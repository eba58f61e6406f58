/*
 * Gives Dagger the OkHttp CacheControl built by NetworkModule.provideCacheControl, a no-argument
 * method, so the factory holds only the module. Each get() asks the module anew.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.CacheControl;

public final class HttpFactory implements Factory<CacheControl> {
  private final NetworkModule module;

  public HttpFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CacheControl get() {
    return provideCacheControl(module);
  }

  public static HttpFactory create(NetworkModule module) {
    return new HttpFactory(module);
  }

  public static CacheControl provideInstance(NetworkModule module) {
    return provideCacheControl(module);
  }

  public static CacheControl provideCacheControl(NetworkModule instance) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideCacheControl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
