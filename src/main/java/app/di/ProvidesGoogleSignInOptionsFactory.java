/*
 * Supplies a GoogleSignInOptions by calling the stored GoogleAuthModule's
 * provideGoogleSignInOptions, which takes no inputs, and fails on null. ProvidesAuthServiceFactory
 * takes a Provider of this type as its second input.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * A {@link Factory} implementation for {@link GoogleAuthModule#provideGoogleSignInOptions()}.
 */
public final class ProvidesGoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {

	private final GoogleAuthModule module;

	public ProvidesGoogleSignInOptionsFactory(GoogleAuthModule module) {
		this.module = module;
	}

	/**
	 * No caching: each call invokes the module method again.
	 */
	@Override
	public GoogleSignInOptions get() {
		return provideWithProviders(module);
	}

	public static ProvidesGoogleSignInOptionsFactory create(GoogleAuthModule module) {
		return new ProvidesGoogleSignInOptionsFactory(module);
	}

	public static GoogleSignInOptions provideWithProviders(GoogleAuthModule module) {
		return proxyProvide(module);
	}

	public static GoogleSignInOptions proxyProvide(GoogleAuthModule instance) {
		// A null options object throws a NullPointerException with this message.
		return Preconditions
				.checkNotNull(
						instance.provideGoogleSignInOptions(),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
