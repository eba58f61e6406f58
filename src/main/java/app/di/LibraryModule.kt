/*
 * Dagger module for the library screens. Each presenter takes a VideoListInteractor, which
 * VideoListInteractorImpl builds from RemoteDataSource, VideoContentMapper, a purchased-videos
 * pager, an uploaded-videos pager and RxSchedulers. Each pager in turn gets its own
 * ScrollingState. Because nothing is scoped, every presenter receives its own interactor, pagers
 * and scrolling state rather than sharing paging position.
 */
package app.di

import app.category.ScrollingState
import app.content.PurchasedVideosPager
import app.content.UploadedVideosPager
import app.content.VideoListInteractor
import app.content.VideoListInteractorImpl
import app.data.RemoteDataSource
import app.grid.GridLayoutProvider
import app.grid.ListConfigurator
import app.calls.ImageLoader
import app.calls.CountFormatter
import app.mapper.VideoContentMapper
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.library.DownloadedVideosPresenter
import talnetia.viewcallz.presenter.library.MyVideoPresenter
import talnetia.viewcallz.presenter.library.SetVideoPresenter
import talnetia.viewcallz.presenter.library.UploadedUserVideosPresenter
import talnetia.viewcallz.presenter.library.UserVideoPresenter

@Module
class LibraryModule {

    @Provides
    fun provideDownloadedVideosPresenter(myVideoInteractor: VideoListInteractor): DownloadedVideosPresenter {
        return DownloadedVideosPresenter(myVideoInteractor)
    }

    @Provides
    fun provideLoadPurchaseHistoryUseCase(
        mainRepository: RemoteDataSource,
        serverVideoMapper: VideoContentMapper,
        rxSchedulers: app.rx.RxSchedulers,
        scrollingState: ScrollingState
    ): PurchasedVideosPager {
        // Arguments are positional. The literals 18, 0 and 5 sit between RxSchedulers and
        // ScrollingState and are passed identically to UploadedVideosPager below.
        return PurchasedVideosPager(
            mainRepository,
            serverVideoMapper,
            rxSchedulers,
            18,
            0,
            scrollingState,
            5
        )
    }

    @Provides
    fun provideLoadMyRemoteVideoUseCase(
        mainRepository: RemoteDataSource,
        serverVideoMapper: VideoContentMapper,
        rxSchedulers: app.rx.RxSchedulers,
        scrollingState: ScrollingState
    ): UploadedVideosPager {
        return UploadedVideosPager(
            mainRepository,
            serverVideoMapper,
            rxSchedulers,
            18,
            0,
            scrollingState,
            5
        )
    }

    @Provides
    fun provideMyVideoInteractor(
        videoRepository: RemoteDataSource,
        serverVideoMapper: VideoContentMapper,
        loadPurchaseHistoryUseCase: PurchasedVideosPager,
        loadMyRemoteVideoUseCase: UploadedVideosPager,
        rxSchedulers: app.rx.RxSchedulers
    ): VideoListInteractor {
        // Both pagers are injected here, so every new VideoListInteractorImpl comes with a new
        // pair of pagers.
        return VideoListInteractorImpl(
            videoRepository,
            serverVideoMapper,
            loadPurchaseHistoryUseCase,
            loadMyRemoteVideoUseCase,
            rxSchedulers
        )
    }

    @Provides
    fun provideMyVideoPresenter(myVideoInteractor: VideoListInteractor): MyVideoPresenter {
        return MyVideoPresenter(myVideoInteractor)
    }

    @Provides
    fun provideUploadedUserVideosPresenter(myVideoInteractor: VideoListInteractor): UploadedUserVideosPresenter {
        return UploadedUserVideosPresenter(myVideoInteractor)
    }

    /**
     * Unscoped, so the two pagers of one interactor get two separate ScrollingState objects.
     * NewestVideosModule declares the same binding, so the two modules cannot share one component
     * without Dagger reporting a duplicate.
     */
    @Provides
    fun provideScrollingState(): ScrollingState {
        return ScrollingState()
    }

    @Provides
    fun provideSetVideoPresenter(myVideoInteractor: VideoListInteractor): SetVideoPresenter {
        return SetVideoPresenter(myVideoInteractor)
    }

    @Provides
    fun provideUserVideoPresenter(myVideoInteractor: VideoListInteractor): UserVideoPresenter {
        return UserVideoPresenter(myVideoInteractor)
    }

    /**
     * The same ListConfigurator binding also appears in NewestVideosModule and SearchModule.
     * GridLayoutProvider takes the ImageLoader and the CountFormatter in that order.
     */
    @Provides
    fun provideLikesCountFormatter(
        glideManager: ImageLoader,
        likesCountFormatter: CountFormatter
    ): ListConfigurator {
        return GridLayoutProvider(
            glideManager,
            likesCountFormatter
        )
    }

}
