/*
 * Provides a BillingManager to Dagger by passing the App from appProvider to
 * BillingModule.provideBillingManager. Both get() and provideInstance read the provider and call
 * the module on every use, keeping no instance.
 */
package app.di;

import talnetia.viewcallz.billing.BillingManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;

public final class ImageLoaderFactory2 implements Factory<BillingManager> {
  private final BillingModule module;

  /**
   * Supplies the App, the module's only argument.
   */
  private final Provider<App> appProvider;

  public ImageLoaderFactory2(BillingModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BillingManager get() {
    return provideBillingManager(module, appProvider.get());
  }

  public static ImageLoaderFactory2 create(BillingModule module, Provider<App> appProvider) {
    return new ImageLoaderFactory2(module, appProvider);
  }

  public static BillingManager provideInstance(BillingModule module, Provider<App> appProvider) {
    return provideBillingManager(module, appProvider.get());
  }

  public static BillingManager provideBillingManager(BillingModule instance, App app) {
    // Rejects a null BillingManager with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBillingManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
