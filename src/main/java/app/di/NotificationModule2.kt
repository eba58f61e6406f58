package app.di

import android.app.NotificationManager
import dagger.Provides
import app.calls.BitmapSource
import app.calls.NotificationManagerWrapper
import app.calls.ThumbnailBitmapSource
import app.system.AppInfoProviderImpl
import app.system.KeyboardHelper
import talnetia.viewcallz.App
import talnetia.viewcallz.managers.NotificationsManagerImpl
import talnetia.viewcallz.system.ResourceManager

/**
 * Dagger module for bitmap, app-info and notification helpers.
 */
class NotificationModule2 {

    @Provides
    fun provideBitmapManager(
        app: App,
        resourceManager: ResourceManager
    ): BitmapSource {
        return ThumbnailBitmapSource(app, resourceManager)
    }

    @Provides
    fun provideAppInfoProvider(app: App): KeyboardHelper {
        return AppInfoProviderImpl(app)
    }

    /**
     * Shares the ac.a_2 NotificationManager binding with CallAudioController.
     */
    @Provides
    fun provideNotificationsManager(
        app: App,
        resourceManager: ResourceManager,
        notificationManager: ac.a_2<NotificationManager>,
        bitmapManager: BitmapSource
    ): NotificationManagerWrapper {
        return NotificationsManagerImpl(
            app = app,
            resourceManager = resourceManager,
            bitmapManager = bitmapManager,
            notificationManager = notificationManager
        )
    }

}
