/*
 * Full-screen call screen that shows over the lock screen and reacts to the presenter's view
 * callbacks. It moves its nav host between the incoming-call and connected-call destinations,
 * opens a floating dialog for a second incoming call, and takes a wake lock while a call is
 * connected. Dependencies are injected from a per-activity component in onCreate and released in
 * onDestroy, and Moxy creates the presenter through createPresenter. Visibility is reported to the
 * status bar manager from onStart and onStop.
 */
package talnetia.viewcallz.ui.activity

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import ui.base.BaseActivity
import app.calls.ImageLoader
import app.calls.PhoneNumberFormatter
import app.calls.WakeLockManager
import app.constants.CallDirections
import app.di.components.CallComponentHolder
import app.ui.dialogs.CallSpace
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.viewcallz.R
import talnetia.viewcallz.managers.CallStatusbarManager
import talnetia.viewcallz.presenter.CallPresenter
import talnetia.viewcallz.system.ResourceManager
import app.ui.dialogs2.SecondCallDialog
import app.mvp.view.ShareView

class CallActivity : BaseActivity(), ShareView {
    override val layoutId: Int
        get() = R.layout.activity_call

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var presenterProvider: Provider<CallPresenter>

    @InjectPresenter
    lateinit var presenter: CallPresenter

    @Inject
    lateinit var glideManager: ImageLoader

    @Inject
    lateinit var wrapperTelephonyManager: PhoneNumberFormatter

    @Inject
    lateinit var wrapperPowerManager: WakeLockManager

    @Inject
    lateinit var callStatusbarManager: CallStatusbarManager

    /**
     * Holds the most recent second-call dialog and stays null until shareDescription runs, so the
     * avatar, name and dismiss callbacks do nothing before then.
     */
    private var additionalCallDialog: SecondCallDialog? = null

    private val callComponentHolder = CallComponentHolder(this)

    // Second-call dialog area, centred horizontally on the screen
    private val secondCallDialogSpace by lazy {
        // This reads resourceManager, so it must first be accessed after onCreate has injected it.
        // For example, a 1080 px wide screen and a 600 px dialog width give x = 540 - 300 = 240.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val y = resourceManager
            .getDimension2(R.dimen.y_dialog_second_call).toInt()
        val height = resourceManager
            .getDimension2(R.dimen.height_dialog_second_call).toInt()
        val width = resourceManager
            .getDimension2(R.dimen.width_dialog_second_call).toInt()
        val x = displayMetrics.widthPixels / 2 - width / 2

        CallSpace(x, y + height, width, height)
    }

    override fun shareVideoLink(phone: String) {
        Logger.log("showIncomingCall")
        findNavController(R.id.callNavHostFragment)
            .navigate(CallDirections.toIncomingCall(phone))
    }

    override fun shareDescription(phone: String) {
        Logger.log("showAdditionalCall")
        // Each call creates a new dialog and replaces the reference. Its buttons pass the phone
        // number to the presenter to hold and answer, to reject, or to end the current call and
        // then answer.
        additionalCallDialog = SecondCallDialog(
            this,
            secondCallDialogSpace,
            phone,
            glideManager,
            wrapperTelephonyManager,
            object : SecondCallDialog.SecondCallListener {
                override fun onAccept(phone: String) {
                    presenter.holdCurrentAndAnswer(phone)
                }

                override fun onReject(phone: String) {
                    presenter.rejectOrDisconnect(phone)
                }

                override fun onEnd(phone: String) {
                    presenter.endCurrentThenAnswer(phone)
                }
            }
        ).also {
            it.show()
        }

        // Caller details are requested only when contacts can be read.
        if (permissionsHelper.hasContactsPermission(this)) {
            presenter.loadCallerInfo(phone)
        }
    }

    override fun shareFile(uri: Uri) {
        additionalCallDialog?.setAvatar(uri)
    }

    override fun copyShareText(name: String) {
        additionalCallDialog?.setName(name)
    }

    override fun showSharePreview(phone: String) {
        Logger.log("showConnectedCall")
        // The wake lock taken here is released only in cancelShare, so the two calls must stay
        // paired.
        wrapperPowerManager.acquireWakeLock()

        findNavController(R.id.callNavHostFragment)
            .navigate(CallDirections.toConnectedCall(phone))
    }

    override fun cancelShare() {
        Logger.log("showDisconnectedCall")
        wrapperPowerManager.releaseWakeLock()
    }

    override fun finishShare() {
        Logger.log("hideAdditionalCall")
        additionalCallDialog?.dismiss()
    }

    override fun onAttachedToWindow() {
        // From API 27, turning the screen on and showing over the lock screen are set through
        // Activity methods. Older versions get the same effect from window flags. Both branches
        // keep the screen on and full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
            setShowWhenLocked(true)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        super.onAttachedToWindow()
    }

    /**
     * Left empty so the back key cannot close the call screen.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every injected field, including
        // presenterProvider used by createPresenter, is set before base-class setup can use it.
        componentHolder().component().inject(this)

        window.decorView.background = ContextCompat.getDrawable(this, R.color.black)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Releases the component that onCreate injected from.
        componentHolder().release()
        super.onDestroy()
    }

    private fun componentHolder() = callComponentHolder

    override fun onStart() {
        super.onStart()
        callStatusbarManager.setActivityVisible(true)
    }

    override fun onStop() {
        super.onStop()
        callStatusbarManager.setActivityVisible(false)
    }

    @ProvidePresenter
    fun createPresenter(): CallPresenter {
        return presenterProvider.get()
    }
}
