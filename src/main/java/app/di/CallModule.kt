package app.di

import app.state.CacheStore
import app.state.CacheStoreImpl
import app.calling.CallTimer
import app.calling.ContactChecker
import app.calling.ContactCheckerImpl
import app.calls.CallManager
import app.calls.CallManager2
import app.calls.CallManagerImpl
import app.calls.CallNotificationController
import app.calls.CallNotificationControllerImpl
import app.calls.NotificationManagerWrapper
import app.calls.PhoneNumberFormatter
import app.data.ContactRepositoryImpl
import app.data.ContactRepository as ContactRepositoryAlias
import android.app.NotificationManager
import dagger.Provides
import javax.inject.Singleton
import talnetia.viewcallz.App
import talnetia.viewcallz.managers.CallStatusbarManager
import talnetia.viewcallz.managers.audio.AudioStreamController
import talnetia.viewcallz.managers.audio.CallAudioController
import talnetia.viewcallz.managers.audio.RingtoneController
import talnetia.viewcallz.system.ResourceManager
import permissions.PermissionsHelper

/**
 * Dagger module for the call screen; no provider except the contacts repository is scoped, so each
 * injection point gets a fresh instance of the rest.
 */
class CallModule {

    /**
     * Unscoped, so every consumer receives its own CacheStoreImpl; the singleton contacts
     * repository keeps the one it was built with.
     */
    @Provides
    fun provideCache(): CacheStore {
        return CacheStoreImpl()
    }

    @Provides
    fun provideContactsInteractor(contactsRepository: ContactRepositoryAlias, rxSchedulers: app.rx.RxSchedulers): ContactChecker {
        return ContactCheckerImpl(contactsRepository, rxSchedulers)
    }

    /**
     * The notification manager arrives wrapped in ac.a_2 rather than as a plain
     * NotificationManager, and is handed on in that form.
     */
    @Provides
    fun provideCallAudioManager(
        ringtoneManager: RingtoneController,
        audioManager: AudioStreamController,
        interactor: ContactChecker,
        notificationManager: ac.a_2<NotificationManager>
    ): CallAudioController {
        return CallAudioController(ringtoneManager, audioManager, interactor, notificationManager)

    }

    @Provides
    fun provideCallDurationHelper(): CallTimer {
        return CallTimer()
    }

    /**
     * Call audio, notification, timer and status bar controllers are all unscoped, so this manager
     * owns its own copies unless a component scope says otherwise.
     */
    @Provides
    fun provideCallManager(
        wrapperCalls: CallManager2,
        callAudioManager: CallAudioController,
        callNotificationManager: CallNotificationController,
        callDurationHelper: CallTimer,
        callStatusbarManager: CallStatusbarManager
    ): CallManager {
        return CallManagerImpl(
            wrapperCalls = wrapperCalls,
            callAudioManager = callAudioManager,
            callDurationHelper = callDurationHelper,
            callStatusbarManager = callStatusbarManager,
            callNotificationManager = callNotificationManager
        )
    }

    /**
     * Receives its own CallManager2 instance, separate from the one given to CallManagerImpl,
     * because provideWrapperCalls is unscoped.
     */
    @Provides
    fun provideCallNotificationManager(
        notificationsManager: NotificationManagerWrapper,
        resourceManager: ResourceManager,
        wrapperCalls: CallManager2,
        wrapperTelephonyManager: PhoneNumberFormatter
    ): CallNotificationController {
        return CallNotificationControllerImpl(
            notificationsManager= notificationsManager,
            resourceManager= resourceManager,
            wrapperCalls= wrapperCalls,
            wrapperTelephonyManager= wrapperTelephonyManager
        )
    }

    @Provides
    fun provideCallStatusbarManager(
        app: App,
        resourceManager: ResourceManager,
        permissionsHelper: PermissionsHelper
    ): CallStatusbarManager {
        return CallStatusbarManager(app, resourceManager, permissionsHelper)
    }

    /**
     * Singleton so that every ContactChecker shares one repository and the cache it holds.
     */
    @Singleton
    @Provides
    fun provideContactsRepository(dataManager: app.data.DataManager, cache: CacheStore): ContactRepositoryAlias {
        return ContactRepositoryImpl(dataManager, cache)
    }

    @Provides
    fun provideWrapperCalls(wrapperTelephonyManager: PhoneNumberFormatter): CallManager2 {
        return CallManager2(wrapperTelephonyManager)
    }
}
