/*
 * Measures elapsed call time per phone number and formats it as a clock string.
 */
package app.calling

class CallTimer {

    private val startTimes = mutableMapOf<String, Long>()
    private fun getElapsedMillis(phoneNumber: String): Long {
        // The first call for a number records the current time as its start, so the first reading
        // is always 00:00:00 and the clock starts at first read, not at call start.
        val startTime = startTimes.getOrPut(phoneNumber) { System.currentTimeMillis() }
        return System.currentTimeMillis() - startTime
    }

    fun formatElapsed(phoneNumber: String): String {
        val elapsed = getElapsedMillis(phoneNumber)
        val seconds = (elapsed / 1000).toInt() % 60
        val minutes = (elapsed / (1000 * 60) % 60).toInt()
        // Hours wrap at 24; for example 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds,
        // formatted as 01:02:05.
        return String.format("%02d:%02d:%02d", (elapsed / (1000 * 60 * 60) % 24).toInt(), minutes, seconds)
    }

    fun clearStartTime(phoneNumber: String): Long? {
        return startTimes.remove(phoneNumber)
    }
}
