/*
 * Provides a ScrollingState from NewestVideosModule.provideScrollingState, which takes no
 * arguments, so the factory holds only the module. get() calls provideWithProviders, which simply
 * calls provideInstance. SettingsFactory yields the same type from LibraryModule instead.
 */
package app.di;

import app.category.ScrollingState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibrarySettingsFactory implements Factory<ScrollingState> {
    private final NewestVideosModule module;

    public LibrarySettingsFactory(NewestVideosModule module) {
        this.module = module;
    }

    public static LibrarySettingsFactory create(NewestVideosModule module) {
        return new LibrarySettingsFactory(module);
    }

    public static ScrollingState provideWithProviders(NewestVideosModule module) {
        return provideInstance(module);
    }

    public static ScrollingState provideInstance(NewestVideosModule module) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideScrollingState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScrollingState get() {
        return provideWithProviders(module);
    }
}
