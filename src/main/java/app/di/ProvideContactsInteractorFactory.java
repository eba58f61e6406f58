/*
 * Dagger factory for the ContactChecker made by CallModule.provideContactsInteractor from a
 * ContactRepository and an RxSchedulers. On each get() both providers are resolved, repository
 * first, and passed to the module. This class keeps no instance, so any reuse of one checker
 * depends on scoping outside it.
 */
package app.di;

import app.calling.ContactChecker;
import app.data.ContactRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.RxSchedulers;

public final class ProvideContactsInteractorFactory implements Factory<ContactChecker> {
  private final CallModule module;

  private final Provider<ContactRepository> firstProvider;

  private final Provider<RxSchedulers> secondProvider;

  public ProvideContactsInteractorFactory(CallModule module,
      Provider<ContactRepository> firstProvider,
      Provider<RxSchedulers> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProvideContactsInteractorFactory create(CallModule module,
      Provider<ContactRepository> firstProvider,
      Provider<RxSchedulers> secondProvider) {
    return new ProvideContactsInteractorFactory(module, firstProvider, secondProvider);
  }

  public static ContactChecker resolveProviders(
      CallModule module,
      Provider<ContactRepository> firstProvider,
      Provider<RxSchedulers> secondProvider) {
    // Both dependencies are resolved here on every call rather than wrapped in a Lazy.
    return provideContactsInteractor(module, firstProvider.get(), secondProvider.get());
  }

  public static ContactChecker provideContactsInteractor(
      CallModule instance,
      ContactRepository contactRepository,
      RxSchedulers rxSchedulers) {
    // Null from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideContactsInteractor(contactRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContactChecker get() {
    return resolveProviders(module, firstProvider, secondProvider);
  }
}
