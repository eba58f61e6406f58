/*
 * Supplies a TokenRefresher to Dagger by passing the App and the Google Sign-In
 * GoogleSignInOptions to GoogleAuthModule.provideTokenRefresher. get() and provideInstance read
 * appProvider before signInOptionsProvider and call the module each time without keeping the
 * result.
 */
package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.utils.auth.TokenRefresher;
import talnetia.viewcallz.App;

public final class TokenRefresherFactory implements Factory<TokenRefresher> {
  private final GoogleAuthModule module;

  /**
   * Supplies the App, the module's first argument.
   */
  private final Provider<App> appProvider;

  /**
   * Supplies the GoogleSignInOptions, passed second.
   */
  private final Provider<GoogleSignInOptions> signInOptionsProvider;

  public TokenRefresherFactory(GoogleAuthModule module, Provider<App> appProvider,
      Provider<GoogleSignInOptions> signInOptionsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.signInOptionsProvider = signInOptionsProvider;
  }

  @Override
  public TokenRefresher get() {
    return provideTokenRefresher(module, appProvider.get(), signInOptionsProvider.get());
  }

  public static TokenRefresherFactory create(GoogleAuthModule module,
      Provider<App> appProvider, Provider<GoogleSignInOptions> signInOptionsProvider) {
    return new TokenRefresherFactory(module, appProvider, signInOptionsProvider);
  }

  public static TokenRefresher provideInstance(GoogleAuthModule module,
      Provider<App> appProvider, Provider<GoogleSignInOptions> signInOptionsProvider) {
    return provideTokenRefresher(module, appProvider.get(), signInOptionsProvider.get());
  }

  public static TokenRefresher provideTokenRefresher(GoogleAuthModule instance, App app,
      GoogleSignInOptions signInOptions) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTokenRefresher(app, signInOptions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
