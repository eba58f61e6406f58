/*
 * Wires the contacts screen. ContactsPresenter wraps OpenedVideoCache and ContactsPresenterImpl,
 * which is exposed as ContactsPresenter2 and composed of use cases for loading, selecting, saving
 * and searching contacts. Loading goes from ContactsRepository through AllContactsUseCase, and
 * GetNumbersByVideoIdUseCase feeds into GetContactsUseCase. Saving is split into
 * SaveNumbersToVideoUseCase and RemoveNumbersFromVideoUseCase over ContactRepository.
 * GetContactsUseCase, ContactSelector and SaveContactsUseCase each take the scoped ContactsCache.
 * ContactSelector, GetContactsUseCase and the implementation each also take SelectedContactsEvent.
 */
package app.di

import app.state.ContactsCache
import app.state.OpenedVideoCache
import app.calls.PhoneNumberFormatter
import app.calls.ImageLoader
import app.contacts.AllContactsUseCase
import app.contacts.ContactSelector
import app.contacts.ContactsPresenter2
import app.contacts.ContactsPresenterImpl
import app.contacts.GetContactsUseCase
import app.contacts.GetNumbersByVideoIdUseCase
import app.contacts.RemoveNumbersFromVideoUseCase
import app.contacts.SaveContactsUseCase
import app.contacts.SaveNumbersToVideoUseCase
import app.contacts.SearchContactCase
import app.data.ContactRepository
import app.data.RemoteDataSource
import app.events.ContactChangedEvent
import app.events.SelectedContactsEvent
import app.mapper.ContactMapper
import app.rx.RxSchedulers
import app.storage.ContactsRepository
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.ContactsPresenter
import talnetia.viewcallz.ui.adapter.ContactsAdapter

@Module
class ContactsModule {

    @Provides
    fun provideContactsAdapter(
        glideManager: ImageLoader
    ): ContactsAdapter = ContactsAdapter(glideManager)

    /**
     * ContactsCache is the only scoped binding in this module. Within one FragmentScope component,
     * GetContactsUseCase, SaveContactsUseCase and ContactSelector therefore receive the same
     * ContactsCache instance. Every other provider here builds a fresh object per injection.
     */
    @FragmentScope
    @Provides
    fun provideContactsCache(
    ): ContactsCache = ContactsCache()

    /**
     * The implementation gets both event objects alongside the use cases. RemoteDataSource is
     * handed in under the name videoRepository, and the arguments follow ContactsPresenterImpl's
     * constructor order.
     */
    @Provides
    fun provideContactsInteractor(
        selectedContactsEvent: SelectedContactsEvent,
        contactChangedEvent: ContactChangedEvent,
        getContactsUseCase: GetContactsUseCase,
        selectContactsUseCase: ContactSelector,
        saveContactsUseCase: SaveContactsUseCase,
        searchContactCase: SearchContactCase,
        videoRepository: RemoteDataSource,
        rxSchedulers: RxSchedulers
    ): ContactsPresenter2 = ContactsPresenterImpl(
        selectedContactsEvent,
        contactChangedEvent,
        getContactsUseCase,
        selectContactsUseCase,
        saveContactsUseCase,
        searchContactCase,
        videoRepository,
        rxSchedulers
    )

    @Provides
    fun provideContactsPresenter(
        contactsInteractor: ContactsPresenter2,
        openedVideoCache: OpenedVideoCache
    ): ContactsPresenter = ContactsPresenter(
        contactsInteractor,
        openedVideoCache
    )

    @Provides
    fun provideAllContactsUseCase(
        contactProvider: ContactsRepository,
        contactMapper: ContactMapper
    ): AllContactsUseCase = AllContactsUseCase(contactProvider, contactMapper)

    /**
     * GetContactsUseCase combines the full contact list from AllContactsUseCase with the numbers
     * already tied to a video from GetNumbersByVideoIdUseCase. It also takes the formatter, the
     * scoped cache and the selection event.
     */
    @Provides
    fun provideGetContactsUseCase(
        allContactsUseCase: AllContactsUseCase,
        getNumbersByVideoIdUseCase: GetNumbersByVideoIdUseCase,
        wrapperTelephonyManager: PhoneNumberFormatter,
        contactsCache: ContactsCache,
        selectedContactsEvent: SelectedContactsEvent
    ): GetContactsUseCase = GetContactsUseCase(
        allContactsUseCase,
        getNumbersByVideoIdUseCase,
        wrapperTelephonyManager,
        contactsCache,
        selectedContactsEvent
    )

    /**
     * GetNumbersByVideoIdUseCase, SaveNumbersToVideoUseCase, RemoveNumbersFromVideoUseCase and
     * SearchContactCase are all built on ContactRepository from app.data. That type is distinct
     * from the ContactsRepository in app.storage that AllContactsUseCase uses.
     */
    @Provides
    fun provideGetNumbersByVideoIdUseCase(
        contactsRepository: ContactRepository
    ): GetNumbersByVideoIdUseCase = GetNumbersByVideoIdUseCase(contactsRepository)

    /**
     * RemoveNumbersFromVideoUseCase has no provider in this module. Dagger must therefore resolve
     * it from another module in the same component, such as VideoModule, or graph creation fails.
     */
    @Provides
    fun provideSaveContactsUseCase(
        contactsCache: ContactsCache,
        saveNumbersToVideoUseCase: SaveNumbersToVideoUseCase,
        removeNumbersFromVideoUseCase: RemoveNumbersFromVideoUseCase
    ): SaveContactsUseCase = SaveContactsUseCase(
        contactsCache,
        saveNumbersToVideoUseCase,
        removeNumbersFromVideoUseCase
    )

    @Provides
    fun provideSaveNumbersToVideoUseCase(
        wrapperTelephonyManager: PhoneNumberFormatter,
        contactsRepository: ContactRepository
    ): SaveNumbersToVideoUseCase = SaveNumbersToVideoUseCase(
        wrapperTelephonyManager,
        contactsRepository
    )

    @Provides
    fun provideSearchContactUseCase(
        contactsRepository: ContactRepository
    ): SearchContactCase = SearchContactCase(contactsRepository)

    /**
     * ContactSelector is the only use case here that takes both SelectedContactsEvent and
     * ContactChangedEvent. It also takes the shared cache and the phone number formatter.
     */
    @Provides
    fun provideSelectContactsUseCase(
        wrapperTelephonyManager: PhoneNumberFormatter,
        contactsCache: ContactsCache,
        selectedContactsEvent: SelectedContactsEvent,
        contactChangedEvent: ContactChangedEvent
    ): ContactSelector = ContactSelector(
        wrapperTelephonyManager,
        contactsCache,
        selectedContactsEvent,
        contactChangedEvent
    )

}
