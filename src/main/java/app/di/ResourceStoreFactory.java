/*
 * Supplies a CountFormatter built by AppModule.provideLikesCountFormatter from a WordFormatter and
 * a ResourceManager. get hands both providers to the static proxy, which resolves them and calls
 * provideResourceStore. If the module returns null, a NullPointerException with the fixed message
 * is thrown instead.
 */
package app.di;

import app.calls.CountFormatter;
import app.calls.WordFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.system.ResourceManager;

public final class ResourceStoreFactory implements Factory<CountFormatter> {
  private final AppModule module;

  /**
   * Supplies the WordFormatter, the first module argument.
   */
  private final Provider<WordFormatter> dataProvider;

  /**
   * Supplies the ResourceManager, the second module argument; AppServiceFactory depends on the
   * same type.
   */
  private final Provider<ResourceManager> resourceManagerProvider;

  public ResourceStoreFactory(AppModule module, Provider<WordFormatter> dataProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public CountFormatter get() {
    return proxyProvideResourceStore(module, dataProvider, resourceManagerProvider);
  }

  public static ResourceStoreFactory create(AppModule module,
      Provider<WordFormatter> dataProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ResourceStoreFactory(module, dataProvider, resourceManagerProvider);
  }

  public static CountFormatter proxyProvideResourceStore(AppModule instance,
      Provider<WordFormatter> dataProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // The word formatter is resolved before the resource manager, and both are resolved on each
    // get.
    return provideResourceStore(instance, dataProvider.get(), resourceManagerProvider.get());
  }

  public static CountFormatter provideResourceStore(AppModule instance, WordFormatter wordFormatter,
      ResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.provideLikesCountFormatter(wordFormatter, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
