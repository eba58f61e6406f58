package permissions

import android.app.Activity
import android.content.Context
import talnetia.utils.permissions.PermissionStatus

/**
 * Checks and requests the runtime and special permissions the app needs.
 */
interface PermissionsHelper {
    fun hasCameraPermission(context: Context): Boolean
    /**
     * The result comes back under request code 101.
     */
    fun requestCameraPermission(activity: Activity)
    fun hasGalleryPermission(context: Context): Boolean
    /**
     * The result comes back under request code 102.
     */
    fun requestGalleryPermission(activity: Activity)
    fun getPermissionStatus(activity: Activity?, permissions: Array<String>, grantResults: IntArray): PermissionStatus
    fun canWriteSettings(context: Context): Boolean
}
