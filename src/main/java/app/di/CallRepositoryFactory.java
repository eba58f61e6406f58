/*
 * Supplies a GetPersonDataUseCase built by CallModule2.provideGetPersonDataUseCase from a
 * ContactsRepository. get routes the stored provider through the static proxy, which resolves the
 * repository and passes it to provideCallRepository, where a null use case causes a
 * NullPointerException.
 */
package app.di;

import app.calling.GetPersonDataUseCase;
import app.storage.ContactsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallRepositoryFactory implements Factory<GetPersonDataUseCase> {
  private final CallModule2 module;

  /**
   * Supplies the ContactsRepository; AppServiceFactory produces this same type from the App and a
   * ResourceManager, so it can serve as this provider.
   */
  private final Provider<ContactsRepository> appServiceProvider;

  public CallRepositoryFactory(CallModule2 module, Provider<ContactsRepository> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public GetPersonDataUseCase get() {
    return proxyProvideCallRepository(module, appServiceProvider);
  }

  public static CallRepositoryFactory create(CallModule2 module,
      Provider<ContactsRepository> appServiceProvider) {
    return new CallRepositoryFactory(module, appServiceProvider);
  }

  public static GetPersonDataUseCase proxyProvideCallRepository(CallModule2 instance,
      Provider<ContactsRepository> appServiceProvider) {
    // The repository is resolved anew on every get.
    return provideCallRepository(instance, appServiceProvider.get());
  }

  public static GetPersonDataUseCase provideCallRepository(CallModule2 instance,
      ContactsRepository appService) {
    return Preconditions.checkNotNull(instance.provideGetPersonDataUseCase(appService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
