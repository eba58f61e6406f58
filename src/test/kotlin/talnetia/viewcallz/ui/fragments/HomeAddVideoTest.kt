/*
 * Checks the "+" button's path to a video source. The first time it shows a content warning, then
 * offers a choice of gallery or camera. The gallery test accepts the warning, checks the pick
 * intent, then taps "+" again to see that the warning is gone. The camera test skips the warning
 * through its stored preference and registers a camera app. It checks that the permission is asked
 * for before recording, then delivers the grant by hand and follows the flow to the capture
 * intent.
 */
package talnetia.viewcallz.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnetia.viewcallz.R

/**
 * "+" on the bottom bar: the content warning the first time, then the camera or the gallery.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAddVideoTest {

    private lateinit var run: CreateClipRun

    @Before
    fun setUp() {
        run = CreateClipRun()
        // Each test starts from the launched main screen of a new CreateClipRun.
        run.launch()
    }

    @After
    fun tearDown() {
        run.finish()
    }

    @Test
    fun plusShowsTheContentWarningFirstThenTheGalleryPicksAVideo() {
        run.installGallery()
        run.tapAdd()
        run.tap(run.dialogSaying("no offensive or illegal content")!!, R.id.positiveButton)
        run.tapInDialog(R.id.galleryButton)

        val pick = shadowOf(run.main).nextStartedActivityForResult.intent
        // The gallery is reached by ACTION_GET_CONTENT for mp4 videos, which is the intent
        // installGallery registers.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("video/mp4", pick.type)

        // Accepted once, the warning is not shown again.
        run.tapAdd()
        assertNull(run.dialogSaying("no offensive or illegal content"))
        assertNotNull(run.dialogWith(R.id.galleryButton))
    }

    @Test
    fun theCameraNeedsItsPermissionThenWarnsOfTwentySecondsThenRecords() {
        // Storing the acceptance up front skips the content warning, so "+" goes straight to the
        // choice of source.
        PreferenceManager.getDefaultSharedPreferences(run.app).edit().putBoolean("video_content_accept", true).commit()
        val capture = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Record" } }
        // With no activity resolving the capture intent, there would be no camera to start.
        shadowOf(run.app.packageManager).addResolveInfoForIntent(capture, camera)

        run.tapAdd()
        run.tapInDialog(R.id.cameraButton)
        assertTrue(shadowOf(run.main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Robolectric records the permission request as a started activity. The null that follows
        // shows nothing else was started, so the camera is not opened before the permission is
        // granted.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(run.main).nextStartedActivityForResult.intent.action)
        assertNull(shadowOf(run.main).nextStartedActivityForResult)

        // Allowed: the answer comes to the activity, and the camera goes on from it.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        val asked = shadowOf(run.main).lastRequestedPermission
        // The grant is passed to the activity's callback by hand, using the request code and
        // permissions it asked with.
        run.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        run.settle()
        run.tap(run.dialogSaying("20 seconds")!!, R.id.positiveButton)

        val record = shadowOf(run.main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.action)
        // The recording limit of 20 s matches the warning shown just before.
        assertEquals(20, record.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
    }
}
