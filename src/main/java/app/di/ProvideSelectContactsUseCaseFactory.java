/*
 * Dagger factory that builds a ContactSelector through ContactsModule.provideSelectContactsUseCase
 * from a PhoneNumberFormatter, a ContactsCache, a SelectedContactsEvent and a ContactChangedEvent.
 * get() forwards the four stored providers to resolveProviders, which resolves all of them on that
 * call and passes the values on to provideSelectContactsUseCase for the module call and null
 * check. Nothing is cached here, so whether two selectors share a cache or event object is decided
 * by how those providers are bound.
 */
package app.di;

import app.calls.PhoneNumberFormatter;
import app.contacts.ContactSelector;
import app.state.ContactsCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.events.ContactChangedEvent;
import app.events.SelectedContactsEvent;
import javax.inject.Provider;

public final class ProvideSelectContactsUseCaseFactory implements Factory<ContactSelector> {
  private final ContactsModule module;

  private final Provider<PhoneNumberFormatter> firstProvider;

  private final Provider<ContactsCache> secondProvider;

  private final Provider<SelectedContactsEvent> thirdProvider;

  private final Provider<ContactChangedEvent> fourthProvider;

  public ProvideSelectContactsUseCaseFactory(ContactsModule module,
      Provider<PhoneNumberFormatter> firstProvider,
      Provider<ContactsCache> secondProvider,
      Provider<SelectedContactsEvent> thirdProvider,
      Provider<ContactChangedEvent> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ProvideSelectContactsUseCaseFactory create(ContactsModule module,
      Provider<PhoneNumberFormatter> firstProvider,
      Provider<ContactsCache> secondProvider,
      Provider<SelectedContactsEvent> thirdProvider,
      Provider<ContactChangedEvent> fourthProvider) {
    return new ProvideSelectContactsUseCaseFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ContactSelector resolveProviders(
      ContactsModule module,
      Provider<PhoneNumberFormatter> firstProvider,
      Provider<ContactsCache> secondProvider,
      Provider<SelectedContactsEvent> thirdProvider,
      Provider<ContactChangedEvent> fourthProvider) {
    // The providers are resolved first to fourth, none of them deferred; if one throws, the later
    // ones are not called and no selector is built.
    return provideSelectContactsUseCase(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  /**
   * Arguments must follow the module method's order: formatter, cache, selected-contacts event,
   * changed event.
   */
  public static ContactSelector provideSelectContactsUseCase(
      ContactsModule instance,
      PhoneNumberFormatter phoneNumberFormatter,
      ContactsCache contactsCache,
      SelectedContactsEvent selectedContactsEvent,
      ContactChangedEvent contactChangedEvent) {
    // A null selector becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSelectContactsUseCase(phoneNumberFormatter, contactsCache, selectedContactsEvent, contactChangedEvent), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContactSelector get() {
    return resolveProviders(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }
}
