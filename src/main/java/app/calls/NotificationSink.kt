/*
 * Shows and cancels text notifications, and can switch off showing.
 */
package app.calls

interface NotificationSink {
    fun show(text: String)
    fun cancelAll()
    fun disable()
    fun enable()
}
