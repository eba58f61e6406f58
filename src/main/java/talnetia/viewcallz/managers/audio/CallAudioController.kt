/*
 * Keeps the user's stream and ringtone setup intact across calls. The first call takes a snapshot
 * of it, and every call start mutes music and ring. A contact lookup on the caller's number then
 * picks and applies an AudioStrategy. When the last call ends, the snapshot is written back and
 * cleared. A generation counter ties each lookup to the session it began in, so a lookup that
 * answers after the reset does nothing. onCallStarted must run before onCallEnded, or there is no
 * snapshot to restore.
 */
package talnetia.viewcallz.managers.audio

import android.app.NotificationManager
import android.media.AudioManager
import android.media.AudioManager.RINGER_MODE_NORMAL
import android.media.AudioManager.RINGER_MODE_SILENT
import android.media.AudioManager.RINGER_MODE_VIBRATE
import android.telecom.Call
import dagger.Lazy
import app.calling.ContactChecker
import app.calls.CallManager
import app.calls.extractNumber
import logging.Logger
import talnetia.viewcallz.managers.audio.AudioStrategy.NORMAL_RING_STRATEGY
import talnetia.viewcallz.managers.audio.AudioStrategy.SILENT_RING_STRATEGY
import talnetia.viewcallz.model.SoundSettings

/**
 * Saves the user's sound settings when a call starts, mutes the ring and music streams,
 * applies an [AudioStrategy] for the caller and restores the saved settings when the
 * last call ends.
 */
class CallAudioController(
        private val ringtoneController: RingtoneController,
        private val streamController: AudioStreamController,
        private val callInteractor: ContactChecker,
        private val notificationManager: Lazy<NotificationManager>
) {
    private val logTag: String = CallAudioController::class.java.name
    /**
     * Holds the strategy applied last. It is null before the first lookup result and again after a
     * reset.
     */
    private var strategy: AudioStrategy? = null
    /**
     * Holds the snapshot taken at the first call. It is null outside a call session; then
     * restoring does nothing and strategies get a default SoundSettings.
     */
    private var savedSettings: SoundSettings? = null
    /**
     * Is bumped on each reset. A lookup acts only if the counter still holds the value it had when
     * that lookup began.
     */
    private var lookupGeneration = 0

    private fun applyStrategy(standardSound: Boolean) {
        Logger.log("initAudioManager, standardSound=$standardSound isDoNotDisturbOn=${isNotPriorityMode()}"
                + " currentInterruptionFilter=${notificationManager.get()?.currentInterruptionFilter}")
        // Order matters. A true lookup result wins even in silent, vibrate or Do Not Disturb, so
        // ringer mode VIBRATE with standardSound=true still gives STANDARD. Otherwise any of those
        // three states gives SILENT, and every remaining case gives NORMAL.
        strategy = when {
            standardSound -> AudioStrategy.STANDARD_RING_STRATEGY
            streamController.getRingerMode() == RINGER_MODE_SILENT || streamController.getRingerMode() == RINGER_MODE_VIBRATE
                    || isNotPriorityMode() -> SILENT_RING_STRATEGY
            streamController.getRingerMode() == RINGER_MODE_NORMAL -> NORMAL_RING_STRATEGY
            else -> NORMAL_RING_STRATEGY
        }
        // Strategies read the ring volume from the snapshot, so they use the pre-call level rather
        // than the muted one.
        strategy?.init(ringtoneController, streamController, savedSettings ?: SoundSettings())
    }

    // true unless all interruptions are allowed (or no notification manager is available)
    private fun isNotPriorityMode(): Boolean {
        return notificationManager.get()?.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
    }

    private fun observeStandardSound(toNumber: String) {
        val generation = lookupGeneration
        callInteractor.isContact(toNumber)
                .subscribe({ if (generation == lookupGeneration) onStandardSoundResult(it) },
                        { if (generation == lookupGeneration) onStandardSoundError(it) })
    }

    private fun onStandardSoundResult(isStandardSound: Boolean) = applyStrategy(isStandardSound)

    /**
     * A failed lookup counts as false, so ringer mode and the interruption filter decide between
     * SILENT and NORMAL.
     */
    private fun onStandardSoundError(e: Throwable) {
        applyStrategy(false)
    }

    //start
    private fun muteCallStreams() {
        // Both streams are muted before the lookup answers, so they stay silent until a strategy
        // unmutes one.
        streamController.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE)
        streamController.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE)

    }

    //finish
    private fun resetAudio() {
        Logger.log("resetAudioManager")
        restoreSoundSettings()
        // The counter is bumped after restoring, which drops any lookup still pending. A late
        // answer therefore cannot apply a strategy over the restored settings.
        lookupGeneration++
        strategy = null
        savedSettings = null
    }

    //Applies to user settings the ring and music stream mute state and ring mode and music stream volume
    private fun restoreSoundSettings() {
        Logger.log("resetSoundSettings: "
                + " soundSettings?.ringMuted ${savedSettings?.ringMuted}"
                + " soundSettings?.musicMuted ${savedSettings?.musicMuted}"
                + " soundSettings?.musicVolume ${savedSettings?.musicVolume}"
                + " soundSettings?.ringVolume ${savedSettings?.ringVolume}")
        savedSettings?.let {
            val streamRingVolume = it.ringVolume
            //Restoring sound settings
            when {
                // A muted or zero ring volume is set first and then muted, so the stream ends
                // muted. Otherwise the stream is unmuted before the volume is set. setStreamVolume
                // ignores any value outside 0..max for the stream.
                it.ringMuted || streamRingVolume == 0 -> {
                    streamController.setStreamVolume(AudioManager.STREAM_RING, streamRingVolume)
                    streamController.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE)
                }
                else -> {
                    streamController.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE)
                    streamController.setStreamVolume(AudioManager.STREAM_RING, streamRingVolume)
                }
            }
            when {
                // Music follows the same order, driven by the saved music flag and volume.
                it.musicMuted || it.musicVolume == 0 -> {
                    streamController.setStreamVolume(AudioManager.STREAM_MUSIC, it.musicVolume)
                    streamController.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE)
                }
                else -> {
                    streamController.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE)
                    streamController.setStreamVolume(AudioManager.STREAM_MUSIC, it.musicVolume)
                }
            }
            streamController.setRingerMode(savedSettings?.ringerMode ?: it.ringerMode)
            // Puts back the ringtone that NORMAL_RING_STRATEGY clears. Without write-settings
            // permission the controller skips this.
            ringtoneController.setDefaultRingtoneUri(it.ringtone)
        }
    }

    //Saves to user settings the ring and music stream mute state and ring mode and music stream volume
    //To be able to restore settings at the end
    private fun saveSoundSettings() {
        Logger.log("saveSoundSettings: "
                + " isStreamMuted(STREAM_RING) ${streamController.isStreamMuted(AudioManager.STREAM_RING)}"
                + " getStreamVolume(STREAM_RING) ${streamController.getStreamVolume(AudioManager.STREAM_RING)}"
                + " isStreamMuted(STREAM_MUSIC) ${streamController.isStreamMuted(AudioManager.STREAM_MUSIC)}"
                + " getStreamVolume(STREAM_MUSIC) ${streamController.getStreamVolume(AudioManager.STREAM_MUSIC)}"
        )
        // Runs before muteCallStreams in onCallStarted, so it records the user's real levels. The
        // arguments follow SoundSettings' order: ring mute, ring volume, music mute, music volume,
        // ringer mode, ringtone.
        savedSettings = SoundSettings(streamController.isStreamMuted(AudioManager.STREAM_RING),
                streamController.getStreamVolume(AudioManager.STREAM_RING),
                streamController.isStreamMuted(AudioManager.STREAM_MUSIC),
                streamController.getStreamVolume(AudioManager.STREAM_MUSIC),
                streamController.getRingerMode(), ringtoneController.getDefaultRingtoneUri())
    }

    fun onCallStarted(call: Call, callManager: CallManager) {
        // Only the first concurrent call takes a snapshot. A later call would otherwise capture
        // the streams this class has already muted and restore those.
        if (!callManager.hasOtherCalls())
            saveSoundSettings()

        muteCallStreams()
        // Each started call runs its own lookup, and the latest answer decides the strategy.
        observeStandardSound(call.extractNumber)
    }

    fun onCallEnded(callManager: CallManager) {
        // Restores only when no other call remains.
        if (!callManager.hasOtherCalls())
            resetAudio()
    }

    /**
     * Mutes both streams without touching the snapshot or the strategy, so the end-of-call restore
     * still happens.
     */
    fun silenceAudio() {
        muteCallStreams()
    }
}
