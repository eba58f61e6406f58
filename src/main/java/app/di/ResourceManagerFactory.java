/*
 * Dagger factory that gets a ResourceManager from AppModule.provideResourceManager, using the App
 * from an injected provider. Every get() resolves the App and calls the module again; this class
 * holds no ResourceManager of its own.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;
import talnetia.viewcallz.system.ResourceManager;

public final class ResourceManagerFactory implements Factory<ResourceManager> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public ResourceManagerFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ResourceManagerFactory create(AppModule module,
      Provider<App> appProvider) {
    return new ResourceManagerFactory(module, appProvider);
  }

  public static ResourceManager resolveProvider(
      AppModule module,
      Provider<App> appProvider) {
    // The App is fetched on each call, not once at construction.
    return provideResourceManager(module, appProvider.get());
  }

  public static ResourceManager provideResourceManager(AppModule instance, App app) {
    // A null ResourceManager from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideResourceManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResourceManager get() {
    return resolveProvider(module, appProvider);
  }
}
