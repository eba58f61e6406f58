package app.di

import app.state.CacheStore
import app.state.CacheStoreImpl
import app.calling.CallTimer
import app.calling.ContactChecker
import app.calling.ContactCheckerImpl
import app.calls.CallManager
import app.calls.CallRegistry
import app.calls.CallManagerImpl
import app.calls.CallNotificationBinder
import app.calls.CallNotificationController
import app.calls.NotificationManagerWrapper
import app.calls.PhoneNumberFormatter
import app.data.ContactRepositoryImpl
import app.data.ContactRepository
import android.app.NotificationManager
import dagger.Lazy
import dagger.Module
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
 * Dagger module for the call screen. The call manager, its call list and the status bar manager
 * are singletons, so the call service and the call screens share them; the rest are new per
 * injection point.
 */
@Module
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
    fun provideContactsInteractor(contactsRepository: ContactRepository, rxSchedulers: app.rx.RxSchedulers): ContactChecker {
        return ContactCheckerImpl(contactsRepository, rxSchedulers)
    }

    /**
     * The notification manager arrives wrapped in Lazy rather than as a plain
     * NotificationManager, and is handed on in that form.
     */
    @Provides
    fun provideCallAudioManager(
        ringtoneManager: RingtoneController,
        audioManager: AudioStreamController,
        interactor: ContactChecker,
        notificationManager: Lazy<NotificationManager>
    ): CallAudioController {
        return CallAudioController(ringtoneManager, audioManager, interactor, notificationManager)

    }

    @Provides
    fun provideCallDurationHelper(): CallTimer {
        return CallTimer()
    }

    /**
     * Call audio, notification and timer controllers are unscoped, so this single manager owns its
     * own copies; the call list and status bar manager are the shared singletons.
     */
    @Singleton
    @Provides
    fun provideCallManager(
        wrapperCalls: CallRegistry,
        callAudioManager: CallAudioController,
        callNotificationManager: CallNotificationBinder,
        callDurationHelper: CallTimer,
        callStatusbarManager: CallStatusbarManager
    ): CallManager {
        return CallManagerImpl(
            wrapperCall = wrapperCalls,
            callAudioManager = callAudioManager,
            callDurationHelper = callDurationHelper,
            statusbarManager = callStatusbarManager,
            callNotification = callNotificationManager
        )
    }

    /**
     * Receives the same CallRegistry instance as CallManagerImpl, since provideWrapperCalls is a
     * singleton.
     */
    @Provides
    fun provideCallNotificationManager(
        notificationsManager: NotificationManagerWrapper,
        resourceManager: ResourceManager,
        wrapperCalls: CallRegistry,
        wrapperTelephonyManager: PhoneNumberFormatter
    ): CallNotificationBinder {
        return CallNotificationController(
            notificationManager= notificationsManager,
            resourceManager= resourceManager,
            wrapperCall= wrapperCalls,
            telephonyFormatter= wrapperTelephonyManager
        )
    }

    @Singleton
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
    fun provideContactsRepository(dataManager: app.data.DataManager, cache: CacheStore): ContactRepository {
        return ContactRepositoryImpl(dataManager, cache)
    }

    @Singleton
    @Provides
    fun provideWrapperCalls(wrapperTelephonyManager: PhoneNumberFormatter): CallRegistry {
        return CallRegistry(wrapperTelephonyManager)
    }
}
