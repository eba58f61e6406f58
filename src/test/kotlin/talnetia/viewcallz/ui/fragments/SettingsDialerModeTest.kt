/*
 * Checks Settings' choice between video calls and default calls against the phone's dialer role.
 * The app starts without the role. Choosing video needs a video set for a contact, the contacts
 * permission and the overlay permission, and only then is the role requested. Choosing default
 * asks the system to give the role to the other dialer. opened drains the queue of activities the
 * app started, so each read sees only what happened since the last one. Permission answers are
 * delivered as results of those started activities, just as the system would deliver them.
 */
package talnetia.viewcallz.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.View
import android.widget.RadioButton
import app.ui.dialogs.PopupDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.activity.CallRun

/**
 * Settings' "video calls" mode: the app asks to become the default phone app once a video is set
 * and the permissions it needs are granted, and "default" mode hands the role back.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsDialerModeTest {

    private lateinit var run: CallRun

    @Before
    fun setUp() {
        // The run starts without the app holding the dialer role.
        run = CallRun(defaultDialer = false)
    }

    @After
    fun tearDown() = run.finish()

    /**
     * A shadow of the telecom service, through which tests set the default dialer package.
     */
    private val telecom get() = shadowOf(run.app.getSystemService(TelecomManager::class.java))

    private fun click(id: Int) {
        run.main.findViewById<View>(id).performClick()
        run.settle()
    }

    /** The screens the app opened since last asked. */
    private fun opened() = generateSequence { shadowOf(run.main).nextStartedActivityForResult }.toList()

    private fun openSettingsAndChoose(mode: Int) {
        click(R.id.ivHelp)
        // Drains whatever opening Settings started, so the mode's own requests are the only ones
        // left.
        opened()
        click(mode)
    }

    @Test
    fun videoModeWithNoVideoSetAsksToSelectOneFirst() {
        openSettingsAndChoose(R.id.videoBtn)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PopupDialog && dialog.isShowing)
        // Nothing is started, so the role is not requested before a video is set.
        assertTrue(opened().isEmpty())
    }

    @Test
    fun videoModeAsksForTheDialerRoleAndShowsItOnceGranted() {
        run.setVideo("5550100", "file:///videos/anna.mp4")
        ShadowSettings.setCanDrawOverlays(true)

        openSettingsAndChoose(R.id.videoBtn)

        val request = opened().single()
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.action)
        assertEquals(RoleManager.ROLE_DIALER, request.intent.getStringExtra("android.intent.extra.ROLE_NAME"))
        // The app is made the default dialer before the result arrives, just as granting the role
        // would make it.
        telecom.setDefaultDialerPackage(run.app.packageName)
        shadowOf(run.main).receiveResult(request.intent, Activity.RESULT_OK, null)
        run.settle()
        assertEquals(run.app.getString(R.string.ok), ShadowToast.getTextOfLatestToast())
        // The video option shows as chosen only after the role is granted.
        assertTrue(run.main.findViewById<RadioButton>(R.id.videoBtn).isChecked)
    }

    /**
     * The user's answer in the system's dialog for the contacts permission, delivered as the
     * system delivers it: that also ends the activity's pending request, without which the
     * activity cancels every later request at once.
     */
    private fun answerContacts(result: Int) {
        // single fails unless exactly one permission request was started. opened also drains every
        // other started activity.
        val asked = opened().single { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
        assertArrayEquals(permissions, asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
        // The result carries the names and the answers as extras, the form the activity reads a
        // permission result from.
        shadowOf(run.main).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        run.settle()
    }

    @Test
    fun contactsRefusedOnceThenAllowedGoesOnToTheRole() {
        run.setVideo("5550100", "file:///videos/anna.mp4")
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(run.app).denyPermissions(Manifest.permission.READ_CONTACTS)
        // The start's own request (the phone videos list) is refused first.
        answerContacts(PackageManager.PERMISSION_DENIED)
        openSettingsAndChoose(R.id.videoBtn)
        answerContacts(PackageManager.PERMISSION_DENIED)
        // A refusal explains with a toast and starts no role request.
        assertEquals(run.app.getString(R.string.accept_read_contacts), ShadowToast.getTextOfLatestToast())

        // Going to default and back to video starts the contacts request again.
        click(R.id.defaultBtn)
        click(R.id.videoBtn)
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        answerContacts(PackageManager.PERMISSION_GRANTED)

        assertEquals(RoleManager.ACTION_REQUEST_ROLE, opened().single().intent.action)
    }

    @Test
    fun missingOverlayPermissionIsAskedForBeforeTheRole() {
        run.setVideo("5550100", "file:///videos/anna.mp4")
        // Overlays are not allowed in this test, so a popup comes before anything else.
        openSettingsAndChoose(R.id.videoBtn)

        (ShadowDialog.getLatestDialog() as PopupDialog).findViewById<View>(R.id.positiveButton).performClick()
        run.settle()
        assertEquals(listOf(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), opened().map { it.intent.action })

        ShadowSettings.setCanDrawOverlays(true)
        // Back from the system screen.
        run.mainScreen.pause().stop().restart().start().resume()
        run.settle()
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, opened().single().intent.action)
    }

    @Test
    fun defaultModeHandsTheRoleBackToThePreviousDialer() {
        // This time the app starts as the default dialer.
        telecom.setDefaultDialerPackage(run.app.packageName)
        // ACTION_DIAL resolves to PHONE_DIALER, which makes that app the one offered the role.
        shadowOf(run.app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_DIAL),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = CallRun.PHONE_DIALER; name = "Dialer" } }
        )

        openSettingsAndChoose(R.id.defaultBtn)

        val request = opened().single()
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, request.intent.action)
        // The request names that dialer, so the role goes to it and not to any other app.
        assertEquals(CallRun.PHONE_DIALER, request.intent.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME))
    }
}
