/*
 * Supplies a ContactRepository from CallModule.provideContactsRepository. It is fed by a
 * DataManager and a CacheStore, which getFromProviders resolves from its providers before
 * provideWithValues calls the module.
 */
package app.di;

import app.state.CacheStore;
import app.data.ContactRepository;
import app.data.DataManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<ContactRepository> {
  private final CallModule module;

  private final Provider<DataManager> storeProvider;

  /**
   * Supplies the CacheStore that the module receives as its mapper argument.
   */
  private final Provider<CacheStore> mapperProvider;

  public DataSourceFactory(CallModule module, Provider<DataManager> storeProvider,
      Provider<CacheStore> mapperProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContactRepository get() {
    return getFromProviders(module, storeProvider, mapperProvider);
  }

  public static DataSourceFactory create(CallModule module,
      Provider<DataManager> storeProvider, Provider<CacheStore> mapperProvider) {
    return new DataSourceFactory(module, storeProvider, mapperProvider);
  }

  /**
   * Proxies {@link CallModule#provideContactsRepository(DataManager store, CacheStore mapper)}.
   */
  public static ContactRepository getFromProviders(CallModule instance,
      Provider<DataManager> storeProvider, Provider<CacheStore> mapperProvider) {
    // The DataManager is resolved before the CacheStore, on every get().
    return provideWithValues(instance, storeProvider.get(), mapperProvider.get());
  }

  /**
   * Proxies {@link CallModule#provideContactsRepository(DataManager store, CacheStore mapper)}.
   */
  public static ContactRepository provideWithValues(CallModule instance, DataManager store,
      CacheStore mapper) {
    // A null repository from the module is turned into a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNull(instance.provideContactsRepository(store, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
