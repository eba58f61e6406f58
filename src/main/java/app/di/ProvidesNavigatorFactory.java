/*
 * Supplies an IntentLauncher by calling the stored ImplementationModule's
 * provideDefaultImplementation, which takes no inputs, and throws if the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intents.IntentLauncher;

/**
 * A {@link Factory} implementation for {@link ImplementationModule#provideDefaultImplementation()}.
 */
public final class ProvidesNavigatorFactory implements Factory<IntentLauncher> {

	private final ImplementationModule module;

	public ProvidesNavigatorFactory(ImplementationModule module) {
		this.module = module;
	}

	/**
	 * Each call goes back to the module method; nothing is held between calls.
	 */
	@Override
	public IntentLauncher get() {
		return provideWithProviders(module);
	}

	public static ProvidesNavigatorFactory create(ImplementationModule module) {
		return new ProvidesNavigatorFactory(module);
	}

	public static IntentLauncher provideWithProviders(ImplementationModule module) {
		return proxyProvide(module);
	}

	public static IntentLauncher proxyProvide(ImplementationModule instance) {
		// A null launcher becomes a NullPointerException carrying this message.
		return Preconditions
				.checkNotNull(
						instance.provideDefaultImplementation(),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
