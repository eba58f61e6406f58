/*
 * Provides a ScrollingState from LibraryModule.provideScrollingState, which takes no arguments, so
 * only the module is held. get() goes through provideWithProviders straight to provideInstance.
 * LibrarySettingsFactory produces the same type from NewestVideosModule.
 */
package app.di;

import app.category.ScrollingState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<ScrollingState> {
    private final LibraryModule module;

    public SettingsFactory(LibraryModule module) {
        this.module = module;
    }

    public static SettingsFactory create(LibraryModule module) {
        return new SettingsFactory(module);
    }

    public static ScrollingState provideWithProviders(LibraryModule module) {
        return provideInstance(module);
    }

    public static ScrollingState provideInstance(LibraryModule module) {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideScrollingState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScrollingState get() {
        return provideWithProviders(module);
    }
}
