package talnetia.viewcallz.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import permissions.PermissionsHelper
import talnetia.viewcallz.App
import talnetia.viewcallz.R
import talnetia.viewcallz.service.CallActionReceiver
import talnetia.viewcallz.system.ResourceManager

/**
 * Keeps the ongoing-call notification in the status bar while a call is in progress and the call
 * screen is not in front. Tapping it sends "answer_call" to CallActionReceiver, which brings the
 * call screen back.
 */
class CallStatusbarManager(
    private val app: App,
    private val resourceManager: ResourceManager,
    permissionsHelper: PermissionsHelper
) {
    private var callInProgress = false
    private var activityVisible = false
    private var callerName = ""

    private val notificationManager: NotificationManager
        get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun show() {
        callInProgress = true
        update()
    }

    fun hide() {
        callInProgress = false
        callerName = ""
        update()
    }

    fun setActivityVisible(visible: Boolean) {
        activityVisible = visible
        update()
    }

    fun updateCallerName(name: String) {
        callerName = name
        update()
    }

    private fun update() {
        if (callInProgress && !activityVisible) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification())
        } else {
            notificationManager.cancel(NOTIFICATION_ID)
        }
    }

    private fun buildNotification() = NotificationCompat.Builder(app, CHANNEL_ID)
        .also {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, resourceManager.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        .setSmallIcon(R.drawable.ic_call_accept)
        .setContentTitle(resourceManager.getString(R.string.app_name))
        .setContentText(resourceManager.getFormattedString(R.string.call_notification, callerName))
        .setCategory(NotificationCompat.CATEGORY_CALL)
        .setOngoing(true)
        .setContentIntent(
            PendingIntent.getBroadcast(
                app,
                0,
                Intent(app, CallActionReceiver::class.java).setAction(ACTION_ANSWER),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        .build()

    companion object {
        private const val CHANNEL_ID = "viewcallz_call"
        private const val NOTIFICATION_ID = 1
        private const val ACTION_ANSWER = "answer_call"
    }
}
