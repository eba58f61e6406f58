package provider

import android.app.ActivityManager
import android.app.ActivityManager.AppTask
import android.content.Context.ACTIVITY_SERVICE
import talnetia.viewcallz.App
import talnetia.viewcallz.ui.activity.CallActivity

class CallTaskCleaner(private val app: App) {

    // Finishes every task rooted at CallActivity and hides it from recents.
    fun closeCallActivities() {
        val am = app.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var tasks = am.appTasks

        // Matching tasks are gathered first so none are finished while appTasks is being iterated.
        val callTasks = ArrayList<AppTask>()
        for (task in tasks) {
            if (task.taskInfo?.baseActivity?.className == CallActivity::class.java.canonicalName)
                callTasks.add(task)
        }

        for (task in callTasks) {
            task.apply {
                // Excluding from recents before finishing keeps the task from showing in the
                // recents list.
                setExcludeFromRecents(true)
                finishAndRemoveTask()
            }
        }
    }
}
