/*
 * Supplies a NetworkChecker on demand by resolving the App from its provider and passing it to
 * NetworkModule.provideNetworkManager. get delegates to the static proxy, which resolves the App
 * and hands it to provideAccountService. There a null result is rejected with a
 * NullPointerException carrying the fixed message.
 */
package app.di;

import app.calls.NetworkChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;

public final class AccountServiceFactory implements Factory<NetworkChecker> {
  private final NetworkModule module;

  private final Provider<App> appProvider;

  public AccountServiceFactory(NetworkModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NetworkChecker get() {
    // Each call resolves the App again and asks the module anew; nothing is cached in this class.
    return proxyProvideAccountService(module, appProvider);
  }

  public static AccountServiceFactory create(NetworkModule module,
      Provider<App> appProvider) {
    return new AccountServiceFactory(module, appProvider);
  }

  public static NetworkChecker proxyProvideAccountService(NetworkModule instance,
      Provider<App> appProvider) {
    return provideAccountService(instance, appProvider.get());
  }

  public static NetworkChecker provideAccountService(NetworkModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideNetworkManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
