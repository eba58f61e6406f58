/*
 * Builds plain text notifications and posts them through the system NotificationManager, which is
 * obtained lazily on first use.
 */
package talnetia.viewcallz.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import app.calls.BitmapSource
import app.calls.NotificationManagerWrapper
import dagger.Lazy
import talnetia.viewcallz.App
import talnetia.viewcallz.R
import talnetia.viewcallz.system.ResourceManager

/**
 * Posts the app's text notifications on one channel, with the app icon.
 */
class NotificationsManagerImpl(
    private val app: App,
    private val resourceManager: ResourceManager,
    private val bitmapManager: BitmapSource,
    private val notificationManager: Lazy<NotificationManager>,
) : NotificationManagerWrapper {

    override fun cancelAllNotifications() {
        // Clears every notification this app has posted, including the ongoing-call one from
        // CallStatusbarManager.
        notificationManager.get().cancelAll()
    }

    override fun cancelNotification(id: Int) {
        notificationManager.get().cancel(id)
    }

    /** The call's text: each update replaces the last. */
    override fun showTextNotification(text: String) {
        // Id 2 differs from CallStatusbarManager's id 1, so the two never replace each other.
        postNotification(CALL_NOTIFICATION_ID, text)
    }

    override fun postNotification(id: Int, text: String) {
        val manager = notificationManager.get()
        // Repeating this for a channel that already exists changes nothing, and the channel must
        // exist before notify is called.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, resourceManager.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(app.applicationInfo.icon)
            .setLargeIcon(bitmapManager.decodeResource(app.applicationInfo.icon))
            .setContentTitle(resourceManager.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        // Posting an id that is already shown replaces that notification.
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "viewcallz_notifications"
        private const val CALL_NOTIFICATION_ID = 2
    }
}
