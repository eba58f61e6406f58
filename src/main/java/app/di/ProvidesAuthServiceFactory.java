/*
 * Supplies a GoogleSignInManager through Dagger's Factory interface. The constructor or create
 * stores a GoogleAuthModule and three providers. Each get() then pulls an App, a
 * GoogleSignInOptions and a TokenRefresher from those providers, passes them to the module's
 * provideGoogleAuthManager, and rejects a null result. The static provideWithProviders and
 * proxyProvide split the same work into two steps, for callers holding either providers or ready
 * values.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import talnetia.utils.auth.TokenRefresher;
import talnetia.viewcallz.App;
import app.signin.GoogleSignInManager;

public final class ProvidesAuthServiceFactory implements Factory<GoogleSignInManager> {

	private final GoogleAuthModule module;
	private final Provider<App> firstProvider;
	private final Provider<GoogleSignInOptions> secondProvider;
	private final Provider<TokenRefresher> thirdProvider;

	public ProvidesAuthServiceFactory(GoogleAuthModule module,
			Provider<App> firstProvider,
			Provider<GoogleSignInOptions> secondProvider,
			Provider<TokenRefresher> thirdProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
	}

	/**
	 * Nothing is cached here, so every call fetches all three dependencies again and reaches the
	 * module method again.
	 */
	@Override
	public GoogleSignInManager get() {
		return provideWithProviders(module, firstProvider, secondProvider, thirdProvider);
	}

	public static ProvidesAuthServiceFactory create(GoogleAuthModule module,
			Provider<App> firstProvider,
			Provider<GoogleSignInOptions> secondProvider,
			Provider<TokenRefresher> thirdProvider) {
		return new ProvidesAuthServiceFactory(module, firstProvider, secondProvider, thirdProvider);
	}

	public static GoogleSignInManager provideWithProviders(GoogleAuthModule module,
			Provider<App> firstProvider,
			Provider<GoogleSignInOptions> secondProvider,
			Provider<TokenRefresher> thirdProvider) {
		// Java evaluates the arguments left to right, so the App is fetched first, then the
		// options, then the refresher. If one provider throws, the later ones and the module
		// method are not reached.
		return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
	}

	public static GoogleSignInManager proxyProvide(GoogleAuthModule instance,
			App app, GoogleSignInOptions googleSignInOptions,
			TokenRefresher tokenRefresher) {
		// A null from the module method becomes a NullPointerException carrying this message, so
		// get() never returns null.
		return Preconditions
				.checkNotNull(
						instance.provideGoogleAuthManager(app, googleSignInOptions, tokenRefresher),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
