/*
 * Supplies an Android ContentResolver taken from AppModule.provideContentResolver, which needs no
 * inputs. get and the static proxy both end in provideContentResolver, which throws a
 * NullPointerException with the fixed message instead of returning null.
 */
package app.di;

import android.content.ContentResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    // No provider is held, so each call simply asks the module again.
    return proxyProvideContentResolver(module);
  }

  public static ContentResolverFactory create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver proxyProvideContentResolver(AppModule instance) {
    return provideContentResolver(instance);
  }

  public static ContentResolver provideContentResolver(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
