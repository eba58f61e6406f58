/*
 * Hands Dagger the ContactsCache from ContactsModule.provideContactsCache, which takes no
 * arguments, so the factory holds only the module. Each get() calls the module again.
 */
package app.di;

import app.state.ContactsCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory2 implements Factory<ContactsCache> {
  private final ContactsModule module;

  public ConfigFactory2(ContactsModule module) {
    this.module = module;
  }

  @Override
  public ContactsCache get() {
    return provideContactsCache(module);
  }

  public static ConfigFactory2 create(ContactsModule module) {
    return new ConfigFactory2(module);
  }

  public static ContactsCache provideInstance(ContactsModule module) {
    return provideContactsCache(module);
  }

  public static ContactsCache provideContactsCache(ContactsModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideContactsCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
