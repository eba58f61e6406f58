/*
 * Produces a CheckFileSizeUseCase by passing the FileSystem from contentProvider to
 * HomeModule.provideCheckFileSizeUseCase through getFromProviders and provideWithValues.
 */
package app.di;

import app.filesize.CheckFileSizeUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.storage.FileSystem;

public final class RepositoryFactory2 implements Factory<CheckFileSizeUseCase> {
  private final HomeModule module;

  /**
   * Supplies the FileSystem that the module receives as fileSystem.
   */
  private final Provider<FileSystem> contentProvider;

  public RepositoryFactory2(HomeModule module, Provider<FileSystem> contentProvider) {
    this.module = module;
    this.contentProvider = contentProvider;
  }

  @Override
  public CheckFileSizeUseCase get() {
    return getFromProviders(module, contentProvider);
  }

  public static RepositoryFactory2 create(HomeModule module,
      Provider<FileSystem> contentProvider) {
    return new RepositoryFactory2(module, contentProvider);
  }

  /**
   * Proxies {@link HomeModule#provideCheckFileSizeUseCase(FileSystem fileSystem)}.
   */
  public static CheckFileSizeUseCase getFromProviders(HomeModule instance,
      Provider<FileSystem> contentProvider) {
    // The FileSystem is resolved again on every get(); this factory keeps no instance.
    return provideWithValues(instance, contentProvider.get());
  }

  /**
   * Proxies {@link HomeModule#provideCheckFileSizeUseCase(FileSystem fileSystem)}.
   */
  public static CheckFileSizeUseCase provideWithValues(HomeModule instance,
      FileSystem fileSystem) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCheckFileSizeUseCase(fileSystem), "Cannot return null from a non-@Nullable @Provides method");
  }
}
