package app.di

import app.calls.NotificationManagerWrapper
import app.calls.NotificationSink
import app.calls.NotificationSinkImpl
import dagger.Module
import dagger.Provides

@Module
class NotificationModule {

    /**
     * Wraps the notification wrapper behind the NotificationSink interface.
     */
    @Provides
    fun provideCallNotification(notification: NotificationManagerWrapper): NotificationSink {
        return NotificationSinkImpl(notification)
    }

}
