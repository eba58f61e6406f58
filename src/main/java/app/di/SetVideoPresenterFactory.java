/*
 * Builds a SetVideoPresenter from a VideoListInteractor through
 * LibraryModule.provideSetVideoPresenter. get() resolves the interactor provider in
 * provideWithProviders and passes it to provideInstance, which calls the module and rejects null;
 * each get() repeats this. UserVideoPresenterFactory takes the same kind of provider for a
 * different presenter.
 */
package app.di;

import app.content.VideoListInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.library.SetVideoPresenter;

public final class SetVideoPresenterFactory implements Factory<SetVideoPresenter> {
    private final LibraryModule module;

    /**
     * Supplies the VideoListInteractor handed to the module.
     */
    private final Provider<VideoListInteractor> videoSourceProvider;

    public SetVideoPresenterFactory(LibraryModule module,
            Provider<VideoListInteractor> videoSourceProvider) {
        this.module = module;

        this.videoSourceProvider = videoSourceProvider;
    }

    public static SetVideoPresenterFactory create(LibraryModule module,
            Provider<VideoListInteractor> videoSourceProvider) {
        return new SetVideoPresenterFactory(module, videoSourceProvider);
    }

    public static SetVideoPresenter provideWithProviders(LibraryModule module,
            Provider<VideoListInteractor> videoSourceProvider) {
        return provideInstance(module, videoSourceProvider.get());
    }

    public static SetVideoPresenter provideInstance(LibraryModule module,
            VideoListInteractor videoSource) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideSetVideoPresenter(videoSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SetVideoPresenter get() {
        return provideWithProviders(module, videoSourceProvider);
    }
}
