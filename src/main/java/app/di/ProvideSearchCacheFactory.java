/*
 * Dagger factory that returns the SearchResultBinder from HomeModule.provideSearchCache; it has no
 * dependencies besides the module, and each get() invokes that method again.
 */
package app.di;

import app.ui.SearchResultBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSearchCacheFactory implements Factory<SearchResultBinder> {
  private final HomeModule module;

  public ProvideSearchCacheFactory(HomeModule module) {
    this.module = module;
  }

  public static ProvideSearchCacheFactory create(HomeModule module) {
    return new ProvideSearchCacheFactory(module);
  }

  public static SearchResultBinder resolveModule(HomeModule module) {
    return provideSearchCache(module);
  }

  public static SearchResultBinder provideSearchCache(HomeModule instance) {
    // If the module yields null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideSearchCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResultBinder get() {
    return resolveModule(module);
  }
}
