/*
 * Dagger factory that produces a BitmapSource from NotificationModule2.provideBitmapManager, given
 * the App and a ResourceManager. Both providers are resolved on every get(), App first, and the
 * pair is passed straight to the module; the returned object is not stored here.
 */
package app.di;

import app.calls.BitmapSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;
import talnetia.viewcallz.system.ResourceManager;

public final class ProvideBitmapManagerFactory implements Factory<BitmapSource> {
  private final NotificationModule2 module;

  private final Provider<App> appProvider;

  private final Provider<ResourceManager> resourceProvider;

  public ProvideBitmapManagerFactory(NotificationModule2 module,
      Provider<App> appProvider,
      Provider<ResourceManager> resourceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.resourceProvider = resourceProvider;
  }

  public static ProvideBitmapManagerFactory create(NotificationModule2 module,
      Provider<App> appProvider,
      Provider<ResourceManager> resourceProvider) {
    return new ProvideBitmapManagerFactory(module, appProvider, resourceProvider);
  }

  public static BitmapSource resolveProviders(
      NotificationModule2 module,
      Provider<App> appProvider,
      Provider<ResourceManager> resourceProvider) {
    // Argument order matters: the App must come before the ResourceManager to match the signature
    // of provideBitmapManager.
    return provideBitmapManager(module, appProvider.get(), resourceProvider.get());
  }

  public static BitmapSource provideBitmapManager(
      NotificationModule2 instance,
      App app,
      ResourceManager resourceManager) {
    // checkNotNull turns a null BitmapSource into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBitmapManager(app, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BitmapSource get() {
    return resolveProviders(module, appProvider, resourceProvider);
  }
}
