/*
 * Supplies a SearchViewController straight from HomeModule.provideTabStateCache. That method takes
 * no arguments, so getFromProviders has nothing to resolve and only forwards to provideWithValues.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.SearchViewController;

public final class ServiceHandleFactory implements Factory<SearchViewController> {
  private final HomeModule module;

  public ServiceHandleFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public SearchViewController get() {
    return getFromProviders(module);
  }

  public static ServiceHandleFactory create(HomeModule module) {
    return new ServiceHandleFactory(module);
  }

  /**
   * Proxies {@link HomeModule#provideTabStateCache()}.
   */
  public static SearchViewController getFromProviders(HomeModule instance) {
    return provideWithValues(instance);
  }

  /**
   * Proxies {@link HomeModule#provideTabStateCache()}.
   */
  public static SearchViewController provideWithValues(HomeModule instance) {
    // The module is asked on every get(); a null result throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideTabStateCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
