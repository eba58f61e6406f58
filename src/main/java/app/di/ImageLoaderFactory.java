/*
 * Produces a TokenProvider by passing a FileSystem to DataModule.provideFileSystemGateway. get()
 * resolves the FileSystem provider in provideWithProviders and hands the value to provideInstance,
 * which makes the module call and rejects null. Each get() repeats both steps.
 */
package app.di;

import app.storage.FileSystem;
import app.storage.TokenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<TokenProvider> {
  private final DataModule module;

  /**
   * Supplies the FileSystem handed to the module.
   */
  private final Provider<FileSystem> imageCacheProvider;

  public ImageLoaderFactory(DataModule module,
      Provider<FileSystem> imageCacheProvider) {
    this.module = module;

    this.imageCacheProvider = imageCacheProvider;
  }

  public static ImageLoaderFactory create(DataModule module,
      Provider<FileSystem> imageCacheProvider) {
    return new ImageLoaderFactory(module, imageCacheProvider);
  }

  public static TokenProvider provideWithProviders(DataModule module,
      Provider<FileSystem> imageCacheProvider) {
    return provideInstance(module, imageCacheProvider.get());
  }

  public static TokenProvider provideInstance(DataModule module,
      FileSystem imageCacheGateway) {
    // Throws NullPointerException with this message on a null module result.
    return Preconditions.checkNotNull(module.provideFileSystemGateway(imageCacheGateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TokenProvider get() {
    return provideWithProviders(module, imageCacheProvider);
  }
}
