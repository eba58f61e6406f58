/*
 * Supplies a SaveNumbersToVideoUseCase by passing a PhoneNumberFormatter and a ContactRepository
 * to ContactsModule.provideSaveNumbersToVideoUseCase. get forwards both providers to the static
 * proxy, which resolves them in argument order and calls provideCallStore. A null result from the
 * module is rejected there with a NullPointerException. CallControllerFactory takes this type as
 * its second dependency.
 */
package app.di;

import app.calls.PhoneNumberFormatter;
import app.contacts.SaveNumbersToVideoUseCase;
import app.data.ContactRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallStoreFactory implements Factory<SaveNumbersToVideoUseCase> {
  private final ContactsModule module;

  /**
   * Supplies the PhoneNumberFormatter, the first module argument, named callRouter in
   * provideCallStore.
   */
  private final Provider<PhoneNumberFormatter> routerProvider;

  /**
   * Supplies the ContactRepository, the second module argument, named handler in provideCallStore.
   */
  private final Provider<ContactRepository> schedulerProvider;

  public CallStoreFactory(ContactsModule module,
      Provider<PhoneNumberFormatter> routerProvider,
      Provider<ContactRepository> schedulerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SaveNumbersToVideoUseCase get() {
    return proxyProvideCallStore(module, routerProvider, schedulerProvider);
  }

  public static CallStoreFactory create(ContactsModule module,
      Provider<PhoneNumberFormatter> routerProvider,
      Provider<ContactRepository> schedulerProvider) {
    return new CallStoreFactory(module, routerProvider, schedulerProvider);
  }

  public static SaveNumbersToVideoUseCase proxyProvideCallStore(ContactsModule instance,
      Provider<PhoneNumberFormatter> routerProvider,
      Provider<ContactRepository> schedulerProvider) {
    // Both providers are resolved on every get, so nothing here keeps the use case between calls.
    return provideCallStore(instance, routerProvider.get(), schedulerProvider.get());
  }

  public static SaveNumbersToVideoUseCase provideCallStore(ContactsModule instance,
      PhoneNumberFormatter callRouter, ContactRepository handler) {
    return Preconditions.checkNotNull(instance.provideSaveNumbersToVideoUseCase(callRouter, handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
