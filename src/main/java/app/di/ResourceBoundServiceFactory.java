/*
 * Supplies a WordFormatter by handing the ResourceManager from resourceManagerProvider to
 * AppModule.provideWordFormManager, through getFromProviders and then provideWithValues.
 */
package app.di;

import app.calls.WordFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.system.ResourceManager;
import javax.inject.Provider;

public final class ResourceBoundServiceFactory implements Factory<WordFormatter> {
  private final AppModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ResourceBoundServiceFactory(AppModule module,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public WordFormatter get() {
    return getFromProviders(module, resourceManagerProvider);
  }

  public static ResourceBoundServiceFactory create(AppModule module,
      Provider<ResourceManager> resourceManagerProvider) {
    // Returns a new factory on each call, the same as calling the constructor.
    return new ResourceBoundServiceFactory(module, resourceManagerProvider);
  }

  /**
   * Proxies {@link AppModule#provideWordFormManager(ResourceManager resourceManager)}.
   */
  public static WordFormatter getFromProviders(AppModule instance,
      Provider<ResourceManager> resourceManagerProvider) {
    // The ResourceManager is fetched on each get(); nothing is cached between requests.
    return provideWithValues(instance, resourceManagerProvider.get());
  }

  /**
   * Proxies {@link AppModule#provideWordFormManager(ResourceManager resourceManager)}.
   */
  public static WordFormatter provideWithValues(AppModule instance,
      ResourceManager resourceManager) {
    // A null formatter from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWordFormManager(resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
