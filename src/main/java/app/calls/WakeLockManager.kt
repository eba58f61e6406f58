/*
 * Holds a proximity wake lock that turns the screen off while something is near the sensor, and
 * can briefly wake the device. acquireWakeLock and releaseWakeLock check isWakeLockHeld, so
 * repeated calls do nothing.
 */
package app.calls

import android.content.Context
import android.os.PowerManager
import logging.Logger
import talnetia.viewcallz.App

class WakeLockManager (private val app: App){

    private var wakeLock: PowerManager.WakeLock? = null
    private val powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Replaces the stored lock each time it is called.
     */
    private fun createWakeLock(): PowerManager.WakeLock {
        Logger.log("createWakeLock")
        val newWakeLock = powerManager.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            app.packageName + ":proximity_screen_off"
        )
        wakeLock = newWakeLock
        return newWakeLock
    }

    /**
     * Turns the screen on at full brightness. The lock is not stored and is released by its
     * 5-second timeout, and ON_AFTER_RELEASE keeps the screen lit briefly after that.
     */
    fun acquireTimedWakeLock() {
        val wl = powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or
                    PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ON_AFTER_RELEASE,
            app.packageName + ":full_wake_lock"
        )
        wl.acquire(5000L)
    }

    /**
     * Also false before any lock has been created.
     */
    fun isWakeLockHeld(): Boolean = wakeLock?.isHeld == true

    fun acquireWakeLock() {
        // A fresh lock is created only when none is held, so the stored reference always points to
        // the last lock acquired.
        if (!isWakeLockHeld()) {
            createWakeLock()
            wakeLock?.acquire()
            Logger.log("wakeLockAcquire")
        }
    }

    fun releaseWakeLock() {
        if (isWakeLockHeld()) {
            wakeLock?.release()
            Logger.log("wakeLockRelease")
        }
    }

}
