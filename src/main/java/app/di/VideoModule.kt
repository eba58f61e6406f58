/*
 * Wires the video screens. A VideoFeed backs the author's video list. A VideoRepository, composed
 * of contact, download and removal use cases, mappers and RemoteDataSource, is injected into the
 * public, system and plain video presenters. Every presenter here takes OpenedVideoCache, and the
 * two info presenters also take PricingPlanHandler and a Tracker. Contacts for a video come from
 * AllContactsUseCase plus ContactRepository, so AllContactsUseCase must be bound in the same
 * component, as ContactsModule does.
 */
package app.di

import app.calls.CountFormatter
import app.calls.ImageLoader
import app.calls.PhoneNumberFormatter
import app.state.OpenedVideoCache
import app.state.Tracker
import app.contacts.AllContactsUseCase
import app.contacts.RemoveNumbersFromVideoUseCase
import app.data.ContactRepository
import app.data.RemoteDataSource
import app.feed.RxVideoFeed
import app.feed.VideoFeed
import app.grid.GridLayoutProvider
import app.grid.ListConfigurator
import app.mapper.SearchResultsMapper
import app.mapper.VideoContentMapper
import app.mapper.VideoLinkMapper
import app.rx.RxSchedulers
import app.video.ContactsForVideoUseCase
import app.video.DownloadVideoUseCase
import app.video.VideoRepository
import app.video.VideoRepositoryImpl
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.presenter.AllAuthorVideoPresenter
import talnetia.viewcallz.presenter.SystemVideoInfoPresenter
import talnetia.viewcallz.presenter.VideoPresenter
import talnetia.viewcallz.presenter.videospublic.PublicVideoInfoPresenter
import talnetia.viewcallz.system.ResourceManager
import dagger.Module
import dagger.Provides

@Module
class VideoModule {

    /**
     * RxVideoFeed pairs RemoteDataSource with VideoLinkMapper and SearchResultsMapper. It is bound
     * as VideoFeed, which AllAuthorVideoPresenter consumes.
     */
    @Provides
    fun provideVideoInteractor(
        videoRepository: RemoteDataSource,
        rxSchedulers: RxSchedulers,
        videoLinkMapper: VideoLinkMapper,
        mapper: SearchResultsMapper
    ): VideoFeed = RxVideoFeed(videoRepository, rxSchedulers, videoLinkMapper, mapper)

    @Provides
    fun provideAllAuthorVideoPresenter(
        openedVideoCache: OpenedVideoCache,
        interactor: VideoFeed,
        resourceManager: ResourceManager
    ): AllAuthorVideoPresenter = AllAuthorVideoPresenter(openedVideoCache, interactor, resourceManager)

    /**
     * ContactsForVideoUseCase reuses AllContactsUseCase and adds ContactRepository, the phone
     * number formatter and ResourceManager.
     */
    @Provides
    fun provideVideoContactsInteractor(
        allContactsUseCase: AllContactsUseCase,
        wrapperTelephonyManager: PhoneNumberFormatter,
        resourceManager: ResourceManager,
        contactsRepository: ContactRepository
    ): ContactsForVideoUseCase = ContactsForVideoUseCase(
        allContactsUseCase,
        wrapperTelephonyManager,
        resourceManager,
        contactsRepository
    )

    /**
     * VideoRepositoryImpl takes DownloadVideoUseCase third, ahead of the two mappers, unlike this
     * method's parameter order. DownloadVideoUseCase has no provider here, so it must come from
     * another module or an injectable constructor.
     */
    @Provides
    fun provideVideoInfoInteractor(
        removeNumbersFromVideoUseCase: RemoveNumbersFromVideoUseCase,
        contactsForVideoUseCase: ContactsForVideoUseCase,
        videoLinkMapper: VideoLinkMapper,
        serverVideoMapper: VideoContentMapper,
        repository: RemoteDataSource,
        downloadVideoUseCase: DownloadVideoUseCase,
        rxSchedulers: RxSchedulers
    ): VideoRepository =
        VideoRepositoryImpl(
            removeNumbersFromVideoUseCase,
            contactsForVideoUseCase,
            downloadVideoUseCase,
            videoLinkMapper,
            serverVideoMapper,
            repository,
            rxSchedulers
        )

    /**
     * This presenter takes PricingPlanHandler before the repository, the reverse of
     * SystemVideoInfoPresenter below. The Tracker is passed in under the name contactsSavedCache.
     */
    @Provides
    fun providePublicVideoInfoPresenter(
        openedVideoCache: OpenedVideoCache,
        pricingPlanHandler: PricingPlanHandler,
        contactsSavedCache: Tracker,
        interactor: VideoRepository,
        resourceManager: ResourceManager
    ): PublicVideoInfoPresenter = PublicVideoInfoPresenter(
        pricingPlanHandler,
        interactor,
        openedVideoCache,
        contactsSavedCache,
        resourceManager
    )

    /**
     * This binding also satisfies SaveContactsUseCase in ContactsModule whenever both modules are
     * installed in one component.
     */
    @Provides
    fun provideRemoveNumbersFromVideoUseCase(
        wrapperTelephonyManager: PhoneNumberFormatter,
        contactsRepository: ContactRepository
    ): RemoveNumbersFromVideoUseCase = RemoveNumbersFromVideoUseCase(
        wrapperTelephonyManager,
        contactsRepository
    )

    @Provides
    fun provideSystemVideoInfoPresenter(
        openedVideoCache: OpenedVideoCache,
        pricingPlanHandler: PricingPlanHandler,
        contactsSavedCache: Tracker,
        interactor: VideoRepository,
        resourceManager: ResourceManager
    ): SystemVideoInfoPresenter = SystemVideoInfoPresenter(
        interactor,
        pricingPlanHandler,
        openedVideoCache,
        contactsSavedCache,
        resourceManager
    )

    @Provides
    fun provideVideoPresenter(
        openedVideoCache: OpenedVideoCache,
        infoInteractor: VideoRepository
    ): VideoPresenter = VideoPresenter(openedVideoCache, infoInteractor)

    /**
     * This is the same GridLayoutProvider binding for ListConfigurator as in CategoryModule. Since
     * Dagger refuses two bindings of one type per component, the two modules cannot share a
     * component.
     */
    @Provides
    fun provideLikesCountAdapter(
        glideManager: ImageLoader,
        likesCountFormatter: CountFormatter
    ): ListConfigurator = GridLayoutProvider(glideManager, likesCountFormatter)

}
