/*
 * Assembles an EditProfileInteractor for Dagger from four dependencies: a RemoteDataSource, a
 * CheckFileSizeUseCase, a GetUserProfileUseCase and RxSchedulers. Each get() or provideInstance
 * call pulls one value from every provider and passes them, in that order, to
 * ProfileEditModule.provideEditProfileInteractor. The CheckFileSizeUseCase and
 * GetUserProfileUseCase it consumes are the types that ApiServiceFactory2 and ClientFactory2 build
 * from the same module.
 */
package app.di;

import app.data.RemoteDataSource;
import app.filesize.CheckFileSizeUseCase;
import profile.EditProfileInteractor;
import profile.GetUserProfileUseCase;
import app.rx.RxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<EditProfileInteractor> {
  private final ProfileEditModule module;

  /**
   * Supplies the RemoteDataSource, the module's first argument.
   */
  private final Provider<RemoteDataSource> sourceProvider;

  /**
   * Supplies the CheckFileSizeUseCase, the module's second argument.
   */
  private final Provider<CheckFileSizeUseCase> repositoryProvider;

  /**
   * Supplies the GetUserProfileUseCase, passed third as the session parameter.
   */
  private final Provider<GetUserProfileUseCase> sessionProvider;

  /**
   * Supplies the RxSchedulers, passed last.
   */
  private final Provider<RxSchedulers> configProvider;

  public CoreServiceFactory(ProfileEditModule module, Provider<RemoteDataSource> sourceProvider,
      Provider<CheckFileSizeUseCase> repositoryProvider,
      Provider<GetUserProfileUseCase> sessionProvider, Provider<RxSchedulers> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public EditProfileInteractor get() {
    // The four providers are read in argument order on each call; if one throws, later providers
    // are not read and the module is never called.
    return provideEditProfileInteractor(module, sourceProvider.get(), repositoryProvider.get(), sessionProvider.get(), configProvider.get());
  }

  public static CoreServiceFactory create(ProfileEditModule module,
      Provider<RemoteDataSource> sourceProvider, Provider<CheckFileSizeUseCase> repositoryProvider,
      Provider<GetUserProfileUseCase> sessionProvider, Provider<RxSchedulers> configProvider) {
    return new CoreServiceFactory(module, sourceProvider, repositoryProvider, sessionProvider, configProvider);
  }

  public static EditProfileInteractor provideInstance(ProfileEditModule module,
      Provider<RemoteDataSource> sourceProvider, Provider<CheckFileSizeUseCase> repositoryProvider,
      Provider<GetUserProfileUseCase> sessionProvider, Provider<RxSchedulers> configProvider) {
    return provideEditProfileInteractor(module, sourceProvider.get(), repositoryProvider.get(), sessionProvider.get(), configProvider.get());
  }

  public static EditProfileInteractor provideEditProfileInteractor(ProfileEditModule instance,
      RemoteDataSource dataSource, CheckFileSizeUseCase checkFileSizeUseCase,
      GetUserProfileUseCase session, RxSchedulers config) {
    // Rejects a null interactor with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideEditProfileInteractor(dataSource, checkFileSizeUseCase, session, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
