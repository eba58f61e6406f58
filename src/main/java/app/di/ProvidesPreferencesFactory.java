/*
 * Supplies an ImageLoader by fetching a TokenProvider from the stored provider and passing it to
 * GlideManagerModule's provideGlideManager. Four factories here that build a ListConfigurator each
 * take a Provider<ImageLoader> as their first input.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.calls.ImageLoader;
import app.storage.TokenProvider;

/**
 * A {@link Factory} implementation for {@link GlideManagerModule#provideGlideManager(TokenProvider)}.
 */
public final class ProvidesPreferencesFactory implements Factory<ImageLoader> {

	private final GlideManagerModule module;
	private final Provider<TokenProvider> firstProvider;

	public ProvidesPreferencesFactory(GlideManagerModule module,
			Provider<TokenProvider> firstProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
	}

	/**
	 * Each call fetches the token provider again and invokes the module again; this class keeps no
	 * instance.
	 */
	@Override
	public ImageLoader get() {
		return provideWithProviders(module, firstProvider);
	}

	public static ProvidesPreferencesFactory create(GlideManagerModule module,
			Provider<TokenProvider> firstProvider) {
		return new ProvidesPreferencesFactory(module, firstProvider);
	}

	public static ImageLoader provideWithProviders(GlideManagerModule module,
			Provider<TokenProvider> firstProvider) {
		// The TokenProvider is resolved before the module method runs.
		return proxyProvide(module, firstProvider.get());
	}

	public static ImageLoader proxyProvide(GlideManagerModule instance, TokenProvider tokenProvider) {
		// A null loader from the module raises a NullPointerException with this message.
		return Preconditions
				.checkNotNull(
						instance.provideGlideManager(tokenProvider),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
