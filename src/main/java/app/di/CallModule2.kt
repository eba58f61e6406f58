/*
 * Assembles the object graph for the call screens. GetPersonDataUseCase is built from the contacts
 * repository. CallDataSourceImpl combines it with the call manager, the remote and contact data,
 * bitmaps and schedulers. Each of the three presenters receives that CallDataSource along with the
 * call manager, the formatter and the resource manager. Every binding here is unscoped, so each
 * injected presenter gets its own CallDataSource instance instead of sharing one.
 */
package app.di

import app.calling.CallDataSource
import app.calling.CallDataSourceImpl
import app.calling.GetPersonDataUseCase
import app.calls.BitmapSource
import app.calls.CallManager
import app.calls.PhoneNumberFormatter
import app.data.ContactRepository
import app.data.RemoteDataSource
import app.rx.RxSchedulers
import app.storage.ContactsRepository
import dagger.Module
import dagger.Provides
import provider.CallTaskCleaner
import talnetia.viewcallz.presenter.CallPresenter
import talnetia.viewcallz.presenter.ConnectedCallPresenter
import talnetia.viewcallz.presenter.IncomingCallPresenter
import talnetia.viewcallz.system.ResourceManager

@Module
class CallModule2 {

    /**
     * Only CallPresenter takes CallTaskCleaner; the connected-call and incoming-call presenters
     * are built without it.
     */
    @Provides
    fun provideCallPresenter(
        interactor: CallDataSource,
        callManager: CallManager,
        resourceManager: ResourceManager,
        activityManager: CallTaskCleaner,
        wrapperTelephonyManager: PhoneNumberFormatter
    ): CallPresenter {
        return CallPresenter(
            interactor,
            callManager,
            resourceManager,
            activityManager,
            wrapperTelephonyManager
        )
    }

    /**
     * Two similarly named types come in here: ContactRepository goes to the data source, while
     * ContactsRepository feeds only GetPersonDataUseCase below.
     */
    @Provides
    fun provideCallInteractor(
        callManager: CallManager,
        getPersonDataUseCase: GetPersonDataUseCase,
        videoRepository: RemoteDataSource,
        contactsRepository: ContactRepository,
        bitmapHelper: BitmapSource,
        rxSchedulers: RxSchedulers
    ): CallDataSource {
        return CallDataSourceImpl(
            callManager,
            getPersonDataUseCase,
            videoRepository,
            contactsRepository,
            bitmapHelper,
            rxSchedulers
        )
    }

    @Provides
    fun provideConnectedCallPresenter(
        callManager: CallManager,
        callInteractor: CallDataSource,
        wrapperTelephonyManager: PhoneNumberFormatter,
        resourceManager: ResourceManager
    ): ConnectedCallPresenter {
        return ConnectedCallPresenter(
            callManager,
            callInteractor,
            wrapperTelephonyManager,
            resourceManager
        )
    }

    @Provides
    fun provideGetPersonDataUseCase(contactProvider: ContactsRepository): GetPersonDataUseCase {
        return GetPersonDataUseCase(contactProvider)
    }

    /**
     * Takes the same four dependencies as the connected-call presenter, in the same order.
     */
    @Provides
    fun provideIncomingCallPresenter(
        callManager: CallManager,
        interactor: CallDataSource,
        wrapperTelephonyManager: PhoneNumberFormatter,
        resourceManager: ResourceManager
    ): IncomingCallPresenter {
        return IncomingCallPresenter(
            callManager,
            interactor,
            wrapperTelephonyManager,
            resourceManager
        )
    }
}
