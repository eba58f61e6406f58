/*
 * Binds NotificationSink once for the whole root graph: @Singleton makes every injection share one
 * NotificationSinkImpl around the injected wrapper.
 */
package app.di

import app.calls.NotificationManagerWrapper
import app.calls.NotificationSink
import app.calls.NotificationSinkImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationModule {

    @Singleton
    @Provides
    fun provideCallNotification(notification: NotificationManagerWrapper): NotificationSink {
        return NotificationSinkImpl(notification)
    }

}
