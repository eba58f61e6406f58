/*
 * Supplies a ContactsAdapter to Dagger by giving the ImageLoader from contactsProvider to
 * ContactsModule.provideContactsAdapter. The instance get() and the static provideInstance differ
 * only in where the module and provider come from; both read the provider once per call and keep
 * nothing.
 */
package app.di;

import app.calls.ImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.ui.adapter.ContactsAdapter;

public final class ContactsAdapterFactory implements Factory<ContactsAdapter> {
  private final ContactsModule module;

  /**
   * Yields the ImageLoader that becomes the module's only argument.
   */
  private final Provider<ImageLoader> contactsProvider;

  public ContactsAdapterFactory(ContactsModule module, Provider<ImageLoader> contactsProvider) {
    this.module = module;
    this.contactsProvider = contactsProvider;
  }

  @Override
  public ContactsAdapter get() {
    return provideContactsAdapter(module, contactsProvider.get());
  }

  public static ContactsAdapterFactory create(ContactsModule module,
      Provider<ImageLoader> contactsProvider) {
    return new ContactsAdapterFactory(module, contactsProvider);
  }

  public static ContactsAdapter provideInstance(ContactsModule module,
      Provider<ImageLoader> contactsProvider) {
    return provideContactsAdapter(module, contactsProvider.get());
  }

  public static ContactsAdapter provideContactsAdapter(ContactsModule instance,
      ImageLoader contacts) {
    // A null adapter from the module ends here as a NullPointerException.
    return Preconditions.checkNotNull(instance.provideContactsAdapter(contacts), "Cannot return null from a non-@Nullable @Provides method");
  }
}
