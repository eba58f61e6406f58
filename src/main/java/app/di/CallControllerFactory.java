/*
 * Supplies a SaveContactsUseCase assembled by ContactsModule.provideSaveContactsUseCase from a
 * ContactsCache, a SaveNumbersToVideoUseCase and a RemoveNumbersFromVideoUseCase. get forwards the
 * three providers to the static proxy, which resolves each one and passes the results in that same
 * order to provideCallController. A null from the module surfaces as a NullPointerException with
 * the fixed message, so callers of get never receive null.
 */
package app.di;

import app.state.ContactsCache;
import app.contacts.RemoveNumbersFromVideoUseCase;
import app.contacts.SaveContactsUseCase;
import app.contacts.SaveNumbersToVideoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallControllerFactory implements Factory<SaveContactsUseCase> {
  private final ContactsModule module;

  private final Provider<ContactsCache> dataProvider;

  /**
   * Supplies the SaveNumbersToVideoUseCase that becomes the second module argument.
   */
  private final Provider<SaveNumbersToVideoUseCase> sessionProvider;

  /**
   * Supplies the RemoveNumbersFromVideoUseCase, passed last as the parameter named callHandler.
   */
  private final Provider<RemoveNumbersFromVideoUseCase> handlerProvider;

  public CallControllerFactory(ContactsModule module, Provider<ContactsCache> dataProvider,
      Provider<SaveNumbersToVideoUseCase> sessionProvider,
      Provider<RemoveNumbersFromVideoUseCase> handlerProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SaveContactsUseCase get() {
    return proxyProvideCallController(module, dataProvider, sessionProvider, handlerProvider);
  }

  public static CallControllerFactory create(ContactsModule module,
      Provider<ContactsCache> dataProvider,
      Provider<SaveNumbersToVideoUseCase> sessionProvider,
      Provider<RemoveNumbersFromVideoUseCase> handlerProvider) {
    return new CallControllerFactory(module, dataProvider, sessionProvider, handlerProvider);
  }

  public static SaveContactsUseCase proxyProvideCallController(ContactsModule instance,
      Provider<ContactsCache> dataProvider,
      Provider<SaveNumbersToVideoUseCase> sessionProvider,
      Provider<RemoveNumbersFromVideoUseCase> handlerProvider) {
    // Resolution order follows argument order: cache, then save use case, then remove use case; a
    // failing provider prevents the later ones from being asked.
    return provideCallController(instance, dataProvider.get(), sessionProvider.get(), handlerProvider.get());
  }

  public static SaveContactsUseCase provideCallController(ContactsModule instance,
      ContactsCache contactsCache, SaveNumbersToVideoUseCase saveNumbersUseCase,
      RemoveNumbersFromVideoUseCase callHandler) {
    return Preconditions.checkNotNull(instance.provideSaveContactsUseCase(contactsCache, saveNumbersUseCase, callHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
