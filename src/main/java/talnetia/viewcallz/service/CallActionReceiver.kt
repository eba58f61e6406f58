/*
 * Handles the answer and reject actions sent to this receiver. Answering starts CallActivity and
 * clears any activities above an existing instance. Rejecting passes the phone number extra to the
 * call manager. A missing number, or any other action, is only logged.
 */
package talnetia.viewcallz.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import talnetia.viewcallz.App
import talnetia.viewcallz.ui.activity.CallActivity

class CallActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        //extract the information
        val action = intent.action
        Logger.log("NotificationReceiver   $action")

        if (action == "answer_call") {
            // This local shadows the received intent inside this branch; the reject branch still
            // reads the received one.
            val intent = Intent(context, CallActivity::class.java)
            // NEW_TASK is needed because a receiver's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        } else if (action == "reject_call") {
            // Declines the ringing call as the incoming-call screen's Decline does.
            intent.getStringExtra(EXTRA_PHONE)?.let { App.instance.getDaggerFabric().callManager().rejectOrDisconnect(it) }
        }
    }

    companion object {
        /**
         * Key of the phone number extra read in the reject branch.
         */
        const val EXTRA_PHONE = "phone"
    }

}
