/*
 * Supplies a CheckFileSizeUseCase to Dagger by handing the FileSystem drawn from retrofitProvider
 * to ProfileEditModule.provideCheckFileSizeUseCase. get() and the static provideInstance take the
 * same path, and neither keeps the result, so each call asks the provider and the module again.
 */
package app.di;

import app.filesize.CheckFileSizeUseCase;
import app.storage.FileSystem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory2 implements Factory<CheckFileSizeUseCase> {
  private final ProfileEditModule module;

  /**
   * Supplies the FileSystem that becomes the module's only argument.
   */
  private final Provider<FileSystem> retrofitProvider;

  public ApiServiceFactory2(ProfileEditModule module, Provider<FileSystem> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckFileSizeUseCase get() {
    // The provider is read on every call, so how many FileSystem instances exist depends on that
    // provider's binding, not on this class.
    return provideCheckFileSizeUseCase(module, retrofitProvider.get());
  }

  public static ApiServiceFactory2 create(ProfileEditModule module,
      Provider<FileSystem> retrofitProvider) {
    return new ApiServiceFactory2(module, retrofitProvider);
  }

  public static CheckFileSizeUseCase provideInstance(ProfileEditModule module,
      Provider<FileSystem> retrofitProvider) {
    return provideCheckFileSizeUseCase(module, retrofitProvider.get());
  }

  public static CheckFileSizeUseCase provideCheckFileSizeUseCase(ProfileEditModule instance,
      FileSystem retrofit) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.provideCheckFileSizeUseCase(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
