/*
 * Reads and writes the system default ringtone only while write-settings permission is granted.
 * Without it the getter returns null and the setter does nothing, so callers save and restore
 * null.
 */
package talnetia.viewcallz.managers.audio

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import permissions.PermissionsHelper

class RingtoneController(
    private val context: Context,
    private val permissionsHelper: PermissionsHelper
) {
    fun getDefaultRingtoneUri(): Uri? = when(permissionsHelper.canWriteSettings(context)) {
        true -> RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        false -> null
    }

    fun setDefaultRingtoneUri(uri: Uri?) {
        if(permissionsHelper.canWriteSettings(context)) {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
        }
    }
}
