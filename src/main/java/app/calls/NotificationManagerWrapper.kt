/*
 * Posts and cancels text notifications, either by id or all at once.
 */
package app.calls

interface NotificationManagerWrapper {
    fun cancelAllNotifications()
    fun cancelNotification(id: Int)
    fun showTextNotification(text: String)
    fun postNotification(id: Int, text: String)

}
