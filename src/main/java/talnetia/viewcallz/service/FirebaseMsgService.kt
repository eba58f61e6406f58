/*
 * Handles push messages. A message whose data action is "new_video" takes a timed wake lock, then
 * shows a notification with the video name, or an empty name if that key is missing. Every other
 * message is ignored. Both helpers are injected at construction.
 */
package talnetia.viewcallz.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import app.calls.NotificationSink
import app.calls.WakeLockManager
import talnetia.viewcallz.App

class FirebaseMsgService : FirebaseMessagingService() {

    @Inject lateinit var wrapperPowerManager: WakeLockManager
    @Inject lateinit var notification: NotificationSink

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val action = remoteMessage.data["action"] as String?
        if (action == "new_video") {
            wrapperPowerManager.acquireTimedWakeLock()
            notification.show(remoteMessage.data["video_name"] as String? ?: "")
        }
    }

    init {
        App.instance.getDaggerFabric().inject(this)
    }
}
