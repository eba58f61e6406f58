/*
 * Supplies the app-wide objects of the root Dagger graph. Almost every provider builds a helper
 * from the App instance that the component builder binds, and a few chain off one another:
 * ResourceManager feeds ContactsRepository, WordFormatter and CountFormatter, and
 * PermissionsHelper feeds RingtoneController. None of these providers is scoped, so Dagger calls
 * the method again for each injection point. Dagger matches bindings by return type, not by method
 * name, so a provider's name says nothing about what it binds.
 */
package app.di

import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ContentResolver
import android.content.Context
import app.calls.CountFormatter
import app.calls.PhoneNumberFormatter
import app.calls.TelecomHelper
import app.calls.WakeLockManager
import app.calls.WordFormatter
import permissions.PermissionsHelper
import app.permissions.PermissionsHelperImpl
import app.storage.AppPreferences
import app.storage.ContactsRepository
import app.storage.SharedPreferencesStore
import dagger.Lazy
import dagger.Module
import dagger.Provides
import provider.CallTaskCleaner
import talnetia.viewcallz.App
import talnetia.viewcallz.managers.audio.AudioStreamController
import talnetia.viewcallz.managers.audio.RingtoneController
import talnetia.viewcallz.system.ResourceManager

/**
 * Модулю зависимостей Dagger для приложения.
 * Описание того, как создавать зависимости внутри класса приложения.
 */
@Module
class AppModule {

    @Provides
    fun provideAppPreferences(app: App): CallTaskCleaner {
        return CallTaskCleaner(app)
    }

    @Provides
    fun provideStorageManager(app: App, resourceManager: ResourceManager): ContactsRepository {
        return ContactsRepository(app, resourceManager)
    }

    @Provides
    fun provideContentResolver(): ContentResolver {
        // Reads the static App.instance instead of taking App as a parameter, so it works only
        // once that field has been set.
        return App.instance.contentResolver
    }

    @Provides
    fun provideLikesCountFormatter(
        wordFormManager: WordFormatter,
        resourceManager: ResourceManager,
    ): CountFormatter {
        return CountFormatter(wordFormManager, resourceManager)
    }

    @Provides
    fun provideNotificationManager(app: App): NotificationManager {
        return app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The notification and role managers arrive as dagger.Lazy, so their getSystemService lookups
     * run only when the helper first calls get() on them, and then only once per Lazy.
     */
    @Provides
    fun providePermissionsHelper(
        app: App,
        telecomManager: TelecomHelper,
        notificationManager: Lazy<NotificationManager>,
        roleManager: Lazy<RoleManager>,
    ): PermissionsHelper {
        return PermissionsHelperImpl(
            app,
            telecomManager,
            notificationManager,
            roleManager,
        )
    }

    @Provides
    fun provideResourceManager(app: App): ResourceManager {
        return ResourceManager(app)
    }

    @Provides
    fun provideRoleManager(app: App): RoleManager {
        return app.getSystemService(Context.ROLE_SERVICE) as RoleManager
    }

    /**
     * Binds the AppPreferences interface to the SharedPreferencesStore implementation, so callers
     * see only the interface.
     */
    @Provides
    fun provideFileStorage(app: App): AppPreferences {
        return SharedPreferencesStore(app)
    }

    @Provides
    fun provideWordFormManager(resourceManager: ResourceManager): WordFormatter {
        return WordFormatter(resourceManager)
    }

    @Provides
    fun provideAudioPlayerManager(app: App): AudioStreamController {
        return AudioStreamController(app)
    }

    @Provides
    fun provideDeviceInfo(app: App): WakeLockManager {
        return WakeLockManager(app)
    }

    /**
     * PermissionsHelper here resolves through providePermissionsHelper above, so building a
     * RingtoneController also builds a fresh PermissionsHelperImpl.
     */
    @Provides
    fun provideAudioRecorderManager(app: App, permissionsHelper: PermissionsHelper): RingtoneController {
        return RingtoneController(app, permissionsHelper)
    }

    @Provides
    fun provideTelecomManager(app: App): TelecomHelper {
        return TelecomHelper(app)
    }

    @Provides
    fun provideTelephonyWrapper(app: App): PhoneNumberFormatter {
        return PhoneNumberFormatter(app)
    }

}
