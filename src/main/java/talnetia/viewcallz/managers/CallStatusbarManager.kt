/*
 * Keeps the ongoing-call notification in step with four fields of state. Every public method
 * changes one or more of them and then calls update, which posts or cancels notification 1.
 * Posting the same id again replaces the shown notification, so the caller name and the ringing
 * buttons refresh in place. hide resets all state, so the next call shows an empty name until
 * updateCallerName is called.
 */
package talnetia.viewcallz.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.telecom.Call
import androidx.core.app.NotificationCompat
import app.calls.extractNumber
import permissions.PermissionsHelper
import talnetia.viewcallz.App
import talnetia.viewcallz.R
import talnetia.viewcallz.service.CallActionReceiver
import talnetia.viewcallz.system.ResourceManager

/**
 * Keeps the ongoing-call notification in the status bar while a call is in progress and the call
 * screen is not in front. Tapping it sends "answer_call" to CallActionReceiver, which brings the
 * call screen back; while the call rings, its actions send "answer_call" and "reject_call".
 */
class CallStatusbarManager(
    private val app: App,
    private val resourceManager: ResourceManager,
    permissionsHelper: PermissionsHelper
) {
    private var callInProgress = false
    private var activityVisible = false
    private var callerName = ""
    /**
     * Read only to tell whether the call is ringing and to get its number for the reject action.
     */
    private var call: Call? = null

    private val notificationManager: NotificationManager
        get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun show(call: Call) {
        this.call = call
        callInProgress = true
        update()
    }

    fun hide() {
        callInProgress = false
        call = null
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

    /**
     * Posts only while a call is in progress and the call screen is hidden. For example, show
     * followed by setActivityVisible(false) posts, setActivityVisible(true) cancels, and hide
     * cancels whatever the visibility is.
     */
    private fun update() {
        if (callInProgress && !activityVisible) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification())
        } else {
            notificationManager.cancel(NOTIFICATION_ID)
        }
    }

    private fun buildNotification() = NotificationCompat.Builder(app, CHANNEL_ID)
        .also {
            // Creating a channel that already exists with the same name leaves it unchanged. Doing
            // it on every build makes sure the channel exists before notify.
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, resourceManager.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        .setSmallIcon(R.drawable.ic_call_accept)
        .setContentTitle(resourceManager.getString(R.string.app_name))
        .setContentText(resourceManager.getFormattedString(R.string.call_notification, callerName))
        .setCategory(NotificationCompat.CATEGORY_CALL)
        .setOngoing(true)
        .setContentIntent(broadcast(Intent(app, CallActionReceiver::class.java).setAction(ACTION_ANSWER)))
        .apply {
            // If there is no call or it is not ringing, return@apply leaves the builder without
            // the accept and reject buttons.
            val ringing = call?.takeIf { it.state == Call.STATE_RINGING } ?: return@apply
            addAction(0, resourceManager.getString(R.string.btn_text_accept),
                broadcast(Intent(app, CallActionReceiver::class.java).setAction(ACTION_ANSWER)))
            addAction(0, resourceManager.getString(R.string.btn_text_not_accept),
                broadcast(Intent(app, CallActionReceiver::class.java).setAction(ACTION_REJECT)
                    .putExtra(CallActionReceiver.EXTRA_PHONE, ringing.extractNumber)))
        }
        .build()

    /**
     * All intents share request code 0. The two answer intents are equal and so yield one
     * PendingIntent, while the reject intent differs by action. FLAG_UPDATE_CURRENT refreshes the
     * phone extra on each build.
     */
    private fun broadcast(intent: Intent) =
        PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    companion object {
        private const val CHANNEL_ID = "viewcallz_call"
        private const val NOTIFICATION_ID = 1
        private const val ACTION_ANSWER = "answer_call"
        private const val ACTION_REJECT = "reject_call"
    }
}
