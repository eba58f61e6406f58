package talnetia.viewcallz.model

import android.net.Uri

/**
 * A set of sound settings of the device.
 *
 * @param ringMuted If the sound that is played on incoming calls is muted.
 * @param ringVolume What volume level the sound that is played on incoming calls should be set to.
 * @param musicMuted If music/video is muted.
 * @param musicVolume What volume level music should be set to.
 * @param ringerMode The behaviour of the device on incoming calls, i.e. silent, vibrate or ring.
 * @param ringtone The sound that is played when a call is received.
 */
data class SoundSettings (
        val ringMuted: Boolean = false,
        val ringVolume: Int = -1,
        val musicMuted: Boolean = false,
        val musicVolume: Int = -1,
        val ringerMode: Int = -1,
        val ringtone: Uri? = null
)
