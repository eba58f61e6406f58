/*
 * Supplies a SearchContactCase built by ContactsModule.provideSearchContactUseCase from a
 * ContactRepository. get passes the stored provider to the static proxy, which resolves the
 * repository and calls provideRouter, where a null use case from the module becomes a
 * NullPointerException.
 */
package app.di;

import app.contacts.SearchContactCase;
import app.data.ContactRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouterFactory2 implements Factory<SearchContactCase> {
  private final ContactsModule module;

  /**
   * Supplies the ContactRepository, which reaches the module under the parameter name
   * searchHandler; CallStoreFactory depends on the same type.
   */
  private final Provider<ContactRepository> schedulerProvider;

  public RouterFactory2(ContactsModule module,
      Provider<ContactRepository> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SearchContactCase get() {
    return proxyProvideRouter(module, schedulerProvider);
  }

  public static RouterFactory2 create(ContactsModule module,
      Provider<ContactRepository> schedulerProvider) {
    return new RouterFactory2(module, schedulerProvider);
  }

  public static SearchContactCase proxyProvideRouter(ContactsModule instance,
      Provider<ContactRepository> schedulerProvider) {
    // The repository is fetched anew each time get runs.
    return provideRouter(instance, schedulerProvider.get());
  }

  public static SearchContactCase provideRouter(ContactsModule instance,
      ContactRepository searchHandler) {
    return Preconditions.checkNotNull(instance.provideSearchContactUseCase(searchHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
