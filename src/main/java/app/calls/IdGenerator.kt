package app.calls

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object IdGenerator {
    /**
     * Ids come from the current time, so two calls in the same millisecond can collide.
     */
    fun generateRequestId(): Int {
        val date = Date()
        val df = SimpleDateFormat("ddHHmmssS", Locale.US)
        // The formatted value can exceed the Int range, so it is folded into it.
        return (df.format(date).toLong() % Int.MAX_VALUE).toInt()
    }
}
