/*
 * Answers permission checks with ContextCompat and starts requests or settings screens from the
 * given activity or fragment. Request results come back to that caller's result callbacks under
 * the request codes in the companion object. getPermissionStatus turns such a result into GRANTED,
 * DENIED or BLOCKED.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.net.Uri
import android.provider.Settings
import android.telecom.TelecomManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.calls.TelecomHelper
import dagger.Lazy
import permissions.PermissionsHelper
import talnetia.utils.permissions.PermissionStatus
import talnetia.viewcallz.App

/**
 * PermissionsHelper over Android's runtime permission and settings APIs.
 */
class PermissionsHelperImpl(
    private val app: App,
    private val telecomManager: TelecomHelper,
    private val notificationManager: Lazy<NotificationManager>,
    private val roleManager: Lazy<RoleManager>,
) : PermissionsHelper {

    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    private val contactsPermissions = arrayOf(Manifest.permission.READ_CONTACTS)

    /**
     * Chosen once at construction: API 33 and up asks for READ_MEDIA_VIDEO, and older versions ask
     * for READ_EXTERNAL_STORAGE.
     */
    private val galleryPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    private fun isGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    override fun hasCameraPermission(context: Context): Boolean = isGranted(context, cameraPermissions)

    /**
     * The result reaches the activity's onRequestPermissionsResult with request code 101.
     */
    override fun requestCameraPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, cameraPermissions, CAMERA_REQUEST_CODE)
    }

    override fun hasGalleryPermission(context: Context): Boolean = isGranted(context, galleryPermissions)

    override fun requestGalleryPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, galleryPermissions, GALLERY_REQUEST_CODE)
    }

    /**
     * GRANTED only when every permission was granted; a refusal the system will not ask about
     * again is BLOCKED.
     */
    override fun getPermissionStatus(
        activity: Activity?,
        permissions: Array<String>,
        grantResults: IntArray
    ): PermissionStatus {
        // An empty result, which Android gives when the request was interrupted, is never GRANTED.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            return PermissionStatus.GRANTED
        }
        // A refusal counts as blocked when the system would show no rationale. A missing result
        // counts as a refusal, and a null activity can only give DENIED. For example, CAMERA
        // refused with no rationale gives BLOCKED, and refused with a rationale gives DENIED.
        val blocked = activity != null && permissions.indices.any { i ->
            grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
        }
        return if (blocked) PermissionStatus.BLOCKED else PermissionStatus.DENIED
    }

    override fun canWriteSettings(context: Context): Boolean = Settings.System.canWrite(context)

    /**
     * Runtime permissions exist from API 23 (M); below that, this returns false.
     */
    override fun isPermissionCheckNeeded(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    override fun hasContactsPermission(context: Context): Boolean = isGranted(context, contactsPermissions)

    @Suppress("DEPRECATION")
    override fun requestContactsPermission(fragment: Fragment) {
        // Requesting through the fragment sends the result to the fragment's own
        // onRequestPermissionsResult under code 100.
        fragment.requestPermissions(contactsPermissions, CONTACTS_REQUEST_CODE)
    }

    override fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    override fun openWriteSettings(activity: Activity) {
        // The package URI opens the settings page for this app rather than the full list.
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }

    override fun openOverlaySettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    @Suppress("DEPRECATION")
    override fun requestDefaultDialer(fragment: Fragment, packageName: String) {
        // The app's own package uses RoleManager's dialer role request; any other package name
        // goes through ACTION_CHANGE_DEFAULT_DIALER with that package as an extra. The result
        // returns to the fragment's onActivityResult under code 104.
        val intent = if (packageName == app.packageName) {
            roleManager.get().createRequestRoleIntent(RoleManager.ROLE_DIALER)
        } else {
            Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
        }
        fragment.startActivityForResult(intent, DEFAULT_DIALER_REQUEST_CODE)
    }

    companion object {
        private const val CAMERA_REQUEST_CODE = 101
        private const val GALLERY_REQUEST_CODE = 102
        private const val CONTACTS_REQUEST_CODE = 100
        private const val DEFAULT_DIALER_REQUEST_CODE = 104
    }
}
