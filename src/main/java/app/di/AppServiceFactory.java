/*
 * Supplies a ContactsRepository by passing the App and a ResourceManager to
 * AppModule.provideStorageManager. get resolves both providers through the static proxy each time
 * it is called. provideAppService rejects a null module result with a NullPointerException rather
 * than handing null to whatever depends on it.
 */
package app.di;

import app.storage.ContactsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;
import talnetia.viewcallz.system.ResourceManager;

public final class AppServiceFactory implements Factory<ContactsRepository> {
  private final AppModule module;

  private final Provider<App> appProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public AppServiceFactory(AppModule module, Provider<App> appProvider, Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ContactsRepository get() {
    return proxyProvideAppService(module, appProvider, resourceManagerProvider);
  }

  public static AppServiceFactory create(AppModule module, Provider<App> appProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new AppServiceFactory(module, appProvider, resourceManagerProvider);
  }

  public static ContactsRepository proxyProvideAppService(AppModule instance,
      Provider<App> appProvider, Provider<ResourceManager> resourceManagerProvider) {
    // The App is resolved before the ResourceManager, and both are fetched fresh on every get, so
    // any reuse depends on how those providers are scoped.
    return provideAppService(instance, appProvider.get(), resourceManagerProvider.get());
  }

  public static ContactsRepository provideAppService(AppModule instance, App app,
      ResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.provideStorageManager(app, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
