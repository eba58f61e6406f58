/*
 * Dagger factory that obtains a CheckFileSizeUseCase from MainModule.provideCheckFileSizeUseCase,
 * feeding it the FileSystem from an injected provider. Every get() resolves the FileSystem and
 * invokes the module again, so this class itself shares nothing between calls.
 */
package app.di;

import app.filesize.CheckFileSizeUseCase;
import app.storage.FileSystem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCheckFileSizeUseCaseFactory implements Factory<CheckFileSizeUseCase> {
  private final MainModule module;

  private final Provider<FileSystem> provider;

  public ProvideCheckFileSizeUseCaseFactory(MainModule module, Provider<FileSystem> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideCheckFileSizeUseCaseFactory create(MainModule module,
      Provider<FileSystem> provider) {
    return new ProvideCheckFileSizeUseCaseFactory(module, provider);
  }

  public static CheckFileSizeUseCase resolveProvider(
      MainModule module,
      Provider<FileSystem> provider) {
    return provideCheckFileSizeUseCase(module, provider.get());
  }

  public static CheckFileSizeUseCase provideCheckFileSizeUseCase(MainModule instance, FileSystem fileSystem) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // returning it.
    return Preconditions.checkNotNull(instance.provideCheckFileSizeUseCase(fileSystem), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CheckFileSizeUseCase get() {
    return resolveProvider(module, provider);
  }
}
