/*
 * Posts notifications through the wrapper and keeps their ids, so cancelAll touches only
 * notifications that this sink posted.
 */
package app.calls

class NotificationSinkImpl(
    private val notificationsManager: NotificationManagerWrapper
) : NotificationSink {
    /**
     * Ids posted and not yet cancelled. Being a set, it keeps a repeated id only once.
     */
    private val notificationIds = HashSet<Int>()
    private var enabled = true  // enabled until disable() is called

    override fun cancelAll() {
        // Removing through the iterator empties the set as each id is cancelled, so a second call
        // does nothing.
        val iterator = notificationIds.iterator()
        while (iterator.hasNext()) {
            val id = iterator.next()
            notificationsManager.cancelNotification(id)
            iterator.remove()
        }
    }

    override fun show(text: String) {
        // Disabling blocks only new notifications, and cancelAll still works.
        if (!enabled) return
        val id = IdGenerator.generateRequestId()
        notificationIds.add(id)
        notificationsManager.postNotification(id, text)
    }

    override fun disable() { enabled = false }
    override fun enable()  { enabled = true }
}
