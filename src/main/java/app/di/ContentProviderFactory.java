/*
 * Builds a FileSystem through DataModule.provideFileSystem from the App, a ContentResolver,
 * AppPreferences and a MediaScanner. get() passes the module and four providers to
 * getFromProviders, which resolves them in order. The values then go to provideWithValues, where
 * the module is called and a null result is refused.
 */
package app.di;

import android.content.ContentResolver;
import provider.MediaScanner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.App;
import javax.inject.Provider;
import app.storage.AppPreferences;
import app.storage.FileSystem;

public final class ContentProviderFactory implements Factory<FileSystem> {
  private final DataModule module;

  private final Provider<App> appProvider;

  private final Provider<ContentResolver> resolverProvider;

  /**
   * Supplies the AppPreferences handed to the module as its storage argument.
   */
  private final Provider<AppPreferences> observerProvider;

  /**
   * Supplies the MediaScanner handed to the module as its scanner argument.
   */
  private final Provider<MediaScanner> schedulerProvider;

  public ContentProviderFactory(DataModule module, Provider<App> appProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<AppPreferences> observerProvider,
      Provider<MediaScanner> schedulerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.resolverProvider = resolverProvider;
    this.observerProvider = observerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FileSystem get() {
    return getFromProviders(module, appProvider, resolverProvider, observerProvider, schedulerProvider);
  }

  public static ContentProviderFactory create(DataModule module, Provider<App> appProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<AppPreferences> observerProvider,
      Provider<MediaScanner> schedulerProvider) {
    return new ContentProviderFactory(module, appProvider, resolverProvider, observerProvider, schedulerProvider);
  }

  /**
   * Proxies {@link DataModule#provideFileSystem(App app, ContentResolver resolver, AppPreferences storage, MediaScanner scanner)}.
   */
  public static FileSystem getFromProviders(DataModule instance, Provider<App> appProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<AppPreferences> observerProvider,
      Provider<MediaScanner> schedulerProvider) {
    // Resolution order is App, ContentResolver, AppPreferences, MediaScanner; each get() on this
    // factory repeats all four.
    return provideWithValues(instance, appProvider.get(), resolverProvider.get(), observerProvider.get(), schedulerProvider.get());
  }

  /**
   * Proxies {@link DataModule#provideFileSystem(App app, ContentResolver resolver, AppPreferences storage, MediaScanner scanner)}.
   */
  public static FileSystem provideWithValues(DataModule instance, App app, ContentResolver resolver,
      AppPreferences storage, MediaScanner scanner) {
    // checkNotNull passes a non-null FileSystem through and throws a NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(instance.provideFileSystem(app, resolver, storage, scanner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
