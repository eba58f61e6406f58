/*
 * Builds an AllAuthorVideoPresenter by handing an OpenedVideoCache, a VideoFeed and a
 * ResourceManager to VideoModule.provideAllAuthorVideoPresenter. get() delegates to
 * provideWithProviders, which resolves the three providers and passes their values to
 * provideInstance, which calls the module and rejects a null result. Nothing is cached here, so
 * each get() resolves every provider and calls the module again.
 */
package app.di;

import app.feed.VideoFeed;
import app.state.OpenedVideoCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.AllAuthorVideoPresenter;
import talnetia.viewcallz.system.ResourceManager;

public final class AllAuthorVideoPresenterFactory implements Factory<AllAuthorVideoPresenter> {
    private final VideoModule module;

    /**
     * Supplies the OpenedVideoCache passed first to the module method.
     */
    private final Provider<OpenedVideoCache> authorVideoProvider;

    private final Provider<VideoFeed> videoSourceProvider;

    private final Provider<ResourceManager> resourceProvider;

    public AllAuthorVideoPresenterFactory(VideoModule module,
            Provider<OpenedVideoCache> authorVideoProvider,
            Provider<VideoFeed> videoSourceProvider,
            Provider<ResourceManager> resourceProvider) {
        this.module = module;

        this.authorVideoProvider = authorVideoProvider;

        this.videoSourceProvider = videoSourceProvider;

        this.resourceProvider = resourceProvider;
    }

    public static AllAuthorVideoPresenterFactory create(VideoModule module,
            Provider<OpenedVideoCache> authorVideoProvider,
            Provider<VideoFeed> videoSourceProvider,
            Provider<ResourceManager> resourceProvider) {
        return new AllAuthorVideoPresenterFactory(module, authorVideoProvider, videoSourceProvider, resourceProvider);
    }

    /**
     * Resolves the providers left to right (cache, feed, resources) before the module is called,
     * so an exception from any get() stops the build.
     */
    public static AllAuthorVideoPresenter provideWithProviders(VideoModule module,
            Provider<OpenedVideoCache> authorVideoProvider,
            Provider<VideoFeed> videoSourceProvider,
            Provider<ResourceManager> resourceProvider) {
        return provideInstance(module, authorVideoProvider.get(), videoSourceProvider.get(), resourceProvider.get());
    }

    public static AllAuthorVideoPresenter provideInstance(VideoModule module,
            OpenedVideoCache authorVideoRepository, VideoFeed videoSource,
            ResourceManager resourceManager) {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // returns null, so callers never receive null.
        return Preconditions.checkNotNull(module.provideAllAuthorVideoPresenter(authorVideoRepository, videoSource, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AllAuthorVideoPresenter get() {
        return provideWithProviders(module, authorVideoProvider, videoSourceProvider, resourceProvider);
    }
}
