/*
 * Produces a CallStatusbarManager from CallModule.provideCallStatusbarManager using the App, a
 * ResourceManager and a StatusbarNotifier. get() forwards the stored module and three providers to
 * getFromProviders. That method resolves each provider and passes the values to provideWithValues
 * for the module call and the null check. Nothing is cached, so every get() resolves all three
 * providers again.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.App;
import talnetia.viewcallz.managers.CallStatusbarManager;
import talnetia.viewcallz.system.ResourceManager;
import javax.inject.Provider;
import statusbar.StatusbarNotifier;

public final class CallStatusbarManagerFactory implements Factory<CallStatusbarManager> {
  private final CallModule module;

  private final Provider<App> appProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<StatusbarNotifier> notifierProvider;

  /**
   * Arguments are stored as given without checks; a null here surfaces only when get() runs.
   */
  public CallStatusbarManagerFactory(CallModule module, Provider<App> appProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<StatusbarNotifier> notifierProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public CallStatusbarManager get() {
    return getFromProviders(module, appProvider, resourceManagerProvider, notifierProvider);
  }

  public static CallStatusbarManagerFactory create(CallModule module,
      Provider<App> appProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<StatusbarNotifier> notifierProvider) {
    return new CallStatusbarManagerFactory(module, appProvider, resourceManagerProvider, notifierProvider);
  }

  /**
   * Proxies {@link CallModule#provideCallStatusbarManager(App app, ResourceManager resourceManager, StatusbarNotifier statusbarNotifier)}.
   */
  public static CallStatusbarManager getFromProviders(CallModule instance,
      Provider<App> appProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<StatusbarNotifier> notifierProvider) {
    // Dependencies resolve in argument order: App, then ResourceManager, then StatusbarNotifier;
    // an exception from one stops the rest and the module is not called.
    return provideWithValues(instance, appProvider.get(), resourceManagerProvider.get(), notifierProvider.get());
  }

  /**
   * Proxies {@link CallModule#provideCallStatusbarManager(App app, ResourceManager resourceManager, StatusbarNotifier statusbarNotifier)}.
   */
  public static CallStatusbarManager provideWithValues(CallModule instance, App app,
      ResourceManager resourceManager, StatusbarNotifier statusbarNotifier) {
    // The module's result is returned as is unless it is null, in which case a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideCallStatusbarManager(app, resourceManager, statusbarNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
