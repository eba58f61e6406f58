package talnetia.viewcallz.managers.audio

import android.content.Context
import android.media.AudioManager
import logging.Logger
import talnetia.viewcallz.App

/**
 * Wraps the AudioManager stream volume and ringer mode calls.
 */
class AudioStreamController(
    app: App
) {
    private val tag = AudioStreamController::class.java.name
    private val audioManager : AudioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * true if audio muted
     */
    fun isStreamMuted(streamType: Int): Boolean = audioManager.isStreamMute(streamType)

    /**
     * SecurityException is logged and swallowed, so a refused change leaves the stream as it was
     * without failing the call flow.
     */
    fun adjustStreamVolume(activityContext: Int, direction: Int) {
        try {
            Logger.log("adjustStreamVolume, stream=$activityContext direction=$direction")
            // Flag 0 makes the change without showing system volume UI.
            audioManager.adjustStreamVolume(activityContext, direction, 0)
        } catch (e: SecurityException) {
            Logger.logError(e, "audioManager adjustStreamVolume exception")
        }
    }

    /**
     * Returns audio's current ringtone mode.
     */
    fun getRingerMode(): Int = audioManager.ringerMode

    /**
     * Returns max stream volume for specified stream type
     */
    fun getMaxStreamVolume(streamType: Int): Int = audioManager.getStreamMaxVolume(streamType)

    /**
     * Returns stream volume for specified stream type
     */
    fun getStreamVolume(streamType: Int): Int = audioManager.getStreamVolume(streamType)

    /**
     * Sets the ringer mode
     */
    fun setRingerMode(ringerMode: Int) = audioManager.setRingerMode(ringerMode)

    fun setStreamVolume(streamType: Int, volume: Int) {
        try {
            // Volumes outside 0 to the stream maximum are ignored with no log or error; a negative
            // value changes nothing.
            if (volume in 0..getMaxStreamVolume(streamType)) {
                Logger.log("setStreamVolume, stream=$streamType volume=$volume")
                audioManager.setStreamVolume(streamType, volume, 0)
            }
        } catch (e: SecurityException) {
            Logger.logError(e, "audioManager setStreamVolume exception")
        }
    }
}
