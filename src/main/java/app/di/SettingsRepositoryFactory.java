/*
 * Provides an AuthService to Dagger by giving a RemoteDataSource and RxSchedulers to
 * SettingsModule.provideSettingsInteractor. get() and provideInstance read sourceProvider, then
 * configProvider, and call the module on every use, storing no result. The AuthService it yields
 * is one of the inputs SettingsPresenterFactory consumes.
 */
package app.di;

import app.data.RemoteDataSource;
import app.rx.RxSchedulers;
import auth.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<AuthService> {
  private final SettingsModule module;

  /**
   * Supplies the RemoteDataSource, the module's first argument.
   */
  private final Provider<RemoteDataSource> sourceProvider;

  /**
   * Supplies the RxSchedulers, the module's second argument.
   */
  private final Provider<RxSchedulers> configProvider;

  public SettingsRepositoryFactory(SettingsModule module,
      Provider<RemoteDataSource> sourceProvider, Provider<RxSchedulers> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthService get() {
    return provideSettingsInteractor(module, sourceProvider.get(), configProvider.get());
  }

  public static SettingsRepositoryFactory create(SettingsModule module,
      Provider<RemoteDataSource> sourceProvider, Provider<RxSchedulers> configProvider) {
    return new SettingsRepositoryFactory(module, sourceProvider, configProvider);
  }

  public static AuthService provideInstance(SettingsModule module,
      Provider<RemoteDataSource> sourceProvider, Provider<RxSchedulers> configProvider) {
    return provideSettingsInteractor(module, sourceProvider.get(), configProvider.get());
  }

  public static AuthService provideSettingsInteractor(SettingsModule instance,
      RemoteDataSource dataSource, RxSchedulers config) {
    // A null AuthService from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSettingsInteractor(dataSource, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
