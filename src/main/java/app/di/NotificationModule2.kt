/*
 * Dagger module for bitmap and notification helpers. ThumbnailBitmapSource is built from App and
 * ResourceManager, and NotificationsManagerImpl reuses that BitmapSource binding along with a Lazy
 * NotificationManager. Every provider is unscoped, so each consumer, such as SaveInteractorImpl or
 * AddPublicVideoPresenter, gets a new instance.
 */
package app.di

import android.app.NotificationManager
import dagger.Lazy
import dagger.Module
import dagger.Provides
import app.calls.BitmapSource
import app.calls.NotificationManagerWrapper
import app.calls.ThumbnailBitmapSource
import app.system.AppInfoProviderImpl
import keyboard.KeyboardHelper
import talnetia.viewcallz.App
import talnetia.viewcallz.managers.NotificationsManagerImpl
import talnetia.viewcallz.system.ResourceManager

@Module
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
     * Shares the Lazy NotificationManager binding with CallAudioController.
     */
    @Provides
    fun provideNotificationsManager(
        app: App,
        resourceManager: ResourceManager,
        notificationManager: Lazy<NotificationManager>,
        bitmapManager: BitmapSource
    ): NotificationManagerWrapper {
        // The named arguments here are in a different order from the parameters, so the call stays
        // correct if either list is reordered.
        return NotificationsManagerImpl(
            app = app,
            resourceManager = resourceManager,
            bitmapManager = bitmapManager,
            notificationManager = notificationManager
        )
    }

}
