/*
 * Builds a UserVideoPresenter from a VideoListInteractor via
 * LibraryModule.provideUserVideoPresenter. get() resolves the interactor in provideWithProviders
 * and hands it to provideInstance, which makes the module call and rejects null.
 * SetVideoPresenterFactory uses the same module and input type for its own presenter; each get()
 * here calls the module again.
 */
package app.di;

import app.content.VideoListInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.library.UserVideoPresenter;

public final class UserVideoPresenterFactory implements Factory<UserVideoPresenter> {
    private final LibraryModule module;

    /**
     * Supplies the VideoListInteractor handed to the module.
     */
    private final Provider<VideoListInteractor> videoSourceProvider;

    public UserVideoPresenterFactory(LibraryModule module,
            Provider<VideoListInteractor> videoSourceProvider) {
        this.module = module;

        this.videoSourceProvider = videoSourceProvider;
    }

    public static UserVideoPresenterFactory create(LibraryModule module,
            Provider<VideoListInteractor> videoSourceProvider) {
        return new UserVideoPresenterFactory(module, videoSourceProvider);
    }

    public static UserVideoPresenter provideWithProviders(LibraryModule module,
            Provider<VideoListInteractor> videoSourceProvider) {
        return provideInstance(module, videoSourceProvider.get());
    }

    public static UserVideoPresenter provideInstance(LibraryModule module,
            VideoListInteractor videoSource) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideUserVideoPresenter(videoSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserVideoPresenter get() {
        return provideWithProviders(module, videoSourceProvider);
    }
}
