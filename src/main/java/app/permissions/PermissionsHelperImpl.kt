package app.permissions

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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

    private val galleryPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    private fun isGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    override fun hasCameraPermission(context: Context): Boolean = isGranted(context, cameraPermissions)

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
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            return PermissionStatus.GRANTED
        }
        val blocked = activity != null && permissions.indices.any { i ->
            grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
        }
        return if (blocked) PermissionStatus.BLOCKED else PermissionStatus.DENIED
    }

    override fun canWriteSettings(context: Context): Boolean = Settings.System.canWrite(context)

    companion object {
        private const val CAMERA_REQUEST_CODE = 101
        private const val GALLERY_REQUEST_CODE = 102
    }
}
