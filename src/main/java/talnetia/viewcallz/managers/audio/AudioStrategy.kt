package talnetia.viewcallz.managers.audio

import android.media.AudioManager
import logging.Logger
import talnetia.viewcallz.model.SoundSettings

/**
 * Ways of setting up the ring and music streams for an incoming call.
 * - STANDARD: the ring stream is unmuted at the saved ring volume, music is muted.
 * - NORMAL: the default ringtone is cleared and the music stream is unmuted at the
 *   saved ring volume scaled to the music stream range.
 * - SILENT: both the ring and music streams are muted.
 */
enum class AudioStrategy {
    NORMAL_RING_STRATEGY {

        // Divides the saved ring level by the ring stream's maximum, giving a fraction; a ring
        // level of 5 on a 7-step ring stream gives about 0.714.
        private fun computeRelativeVolume(am: AudioStreamController, source: Int, ringPercent: Float) : Float{
            return ringPercent.div(am.getMaxStreamVolume(source))
        }

        // Maps a fraction back onto a stream's own range, rounding to the nearest step; 0.714 on a
        // 15-step music stream gives 11.
        private fun computeScaledVolume(ringPercent: Float, am: AudioStreamController, source: Int) : Int{
            return Math.round(ringPercent * am.getMaxStreamVolume(source))
        }

        override fun init(ringtoneManager: RingtoneController, am: AudioStreamController, initSettings: SoundSettings) {
            val ringRelativeVolume = computeRelativeVolume(am, AudioManager.STREAM_RING, initSettings.ringVolume.toFloat())
            Logger.log("normal init, ringRelativeVolume=$ringRelativeVolume")
            // Clearing the default ringtone leaves the music stream as the only audible ring path
            // for this strategy.
            ringtoneManager.setDefaultRingtoneUri(null)
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE)
            // adjust music stream volume to the same ring stream percentage
            am.setStreamVolume(AudioManager.STREAM_MUSIC, computeScaledVolume(ringRelativeVolume, am, AudioManager.STREAM_MUSIC))
        }
    },
    SILENT_RING_STRATEGY {
        override fun init(ringtoneManager: RingtoneController, am: AudioStreamController, initSettings: SoundSettings) {
            Logger.log("silent init")
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE)
            am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE)
        }
    },
    STANDARD_RING_STRATEGY {

        override fun init(ringtoneManager : RingtoneController, am: AudioStreamController, initSettings: SoundSettings) {
            Logger.log("standard init")
            // Unmuting first keeps the ring volume set on the next line from staying silent.
            am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE)
            am.setStreamVolume(AudioManager.STREAM_RING, initSettings.ringVolume)
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE)
        }
    };

    /**
     * Shared by every constant; each enum entry sees the same class name.
     */
    protected val TAG = AudioStrategy::class.java.name

    abstract fun init(ringtoneManager: RingtoneController, audioManager: AudioStreamController, initSettings: SoundSettings)
}
