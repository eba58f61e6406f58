/*
 * Builds a VideoFeed by passing a RemoteDataSource, RxSchedulers, a VideoLinkMapper and a
 * SearchResultsMapper to VideoModule.provideVideoInteractor. get() forwards the four providers to
 * provideWithProviders, which resolves them and calls provideInstance, where the module call is
 * made and a null result is rejected. The feed can back AllAuthorVideoPresenterFactory, which
 * takes a Provider<VideoFeed>; this class keeps no instance between calls.
 */
package app.di;

import app.data.RemoteDataSource;
import app.feed.VideoFeed;
import app.mapper.SearchResultsMapper;
import app.mapper.VideoLinkMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.RxSchedulers;

public final class SchedulerFactory implements Factory<VideoFeed> {
    private final VideoModule module;

    /**
     * Supplies the RemoteDataSource, the module's first argument.
     */
    private final Provider<RemoteDataSource> contextProvider;

    /**
     * Supplies the RxSchedulers, the second argument.
     */
    private final Provider<RxSchedulers> networkProvider;

    /**
     * Supplies the VideoLinkMapper, the third argument.
     */
    private final Provider<VideoLinkMapper> storageProvider;

    /**
     * Supplies the SearchResultsMapper, the fourth argument.
     */
    private final Provider<SearchResultsMapper> settingsProvider;

    public SchedulerFactory(VideoModule module,
            Provider<RemoteDataSource> contextProvider,
            Provider<RxSchedulers> networkProvider,
            Provider<VideoLinkMapper> storageProvider,
            Provider<SearchResultsMapper> settingsProvider) {
        this.module = module;

        this.contextProvider = contextProvider;

        this.networkProvider = networkProvider;

        this.storageProvider = storageProvider;

        this.settingsProvider = settingsProvider;
    }

    public static SchedulerFactory create(VideoModule module,
            Provider<RemoteDataSource> contextProvider,
            Provider<RxSchedulers> networkProvider,
            Provider<VideoLinkMapper> storageProvider,
            Provider<SearchResultsMapper> settingsProvider) {
        return new SchedulerFactory(module, contextProvider, networkProvider, storageProvider, settingsProvider);
    }

    public static VideoFeed provideWithProviders(VideoModule module,
            Provider<RemoteDataSource> contextProvider,
            Provider<RxSchedulers> networkProvider,
            Provider<VideoLinkMapper> storageProvider,
            Provider<SearchResultsMapper> settingsProvider) {
        // Resolution follows argument order, so a failing earlier provider leaves the later ones
        // and the module uncalled.
        return provideInstance(module, contextProvider.get(), networkProvider.get(), storageProvider.get(), settingsProvider.get());
    }

    public static VideoFeed provideInstance(VideoModule module,
            RemoteDataSource context, RxSchedulers network,
            VideoLinkMapper storage, SearchResultsMapper settings) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideVideoInteractor(context, network, storage, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VideoFeed get() {
        return provideWithProviders(module, contextProvider, networkProvider, storageProvider, settingsProvider);
    }
}
