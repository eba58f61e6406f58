/*
 * Declares checks and requests for runtime permissions, the write-settings and overlay grants, and
 * the default-dialer role. Each request method starts a system dialog or screen and returns at
 * once. The answer arrives later in the activity's or fragment's result callback, under the code
 * named on that method. Callers therefore pair each request with its has or can check and read the
 * outcome in that callback.
 */
package permissions

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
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
    /**
     * Takes the two arrays exactly as onRequestPermissionsResult delivers them, matched index for
     * index; activity may be null.
     */
    fun getPermissionStatus(activity: Activity?, permissions: Array<String>, grantResults: IntArray): PermissionStatus
    fun canWriteSettings(context: Context): Boolean
    /**
     * Whether this Android version grants permissions at run time, so they need checking at all.
     */
    fun isPermissionCheckNeeded(context: Context): Boolean
    fun hasContactsPermission(context: Context): Boolean
    /**
     * The result comes back to the fragment under request code 100.
     */
    fun requestContactsPermission(fragment: Fragment)
    fun canDrawOverlays(context: Context): Boolean
    /**
     * Opens the system screen where the user lets the app change system settings.
     */
    fun openWriteSettings(activity: Activity)
    /**
     * Opens the system screen where the user lets the app draw over other apps.
     */
    fun openOverlaySettings(activity: Activity)
    /**
     * Asks the user to make packageName the default phone app: this app through RoleManager,
     * another app (handing the role back) through Telecom. The result comes back to the fragment
     * under request code 104.
     */
    fun requestDefaultDialer(fragment: Fragment, packageName: String)
}
